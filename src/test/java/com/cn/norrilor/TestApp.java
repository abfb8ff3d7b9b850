package com.cn.norrilor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Test support, the device's part: the app's Application (App) with what a device has in place
 * before the app starts.
 * <ul>
 * <li>ARouter's route list. On a device ARouter.init finds its route tables
 * (com.alibaba.android.arouter.routes.ARouter$$Root$$…, $$Providers$$…, $$Interceptors$$…) by
 * scanning the dex files; on the JVM that scan finds nothing. arouter-api 1.5.2
 * (LogisticsCenter.init) reads the class names from its own cache instead when it is out of debug
 * mode and PackageUtils.isNewVersion is false: SharedPreferences "SP_AROUTER_CACHE", string set
 * "ROUTER_MAP", with "LAST_VERSION_NAME" (String) and "LAST_VERSION_CODE" (int) equal to the
 * package's versionName / versionCode. That cache is written here from the class path.</li>
 * <li>The storage permissions a user grants (SplashAct asks for them before it goes on).</li>
 * <li>One Application per process: ARouter keeps the Application of its first init, and Robolectric
 * makes a new one for each test of a JVM, so navigation() without a context is pointed at this
 * one.</li>
 * <li>One main looper per process: EventBus hands events to the main thread through one Handler
 * that counts as busy while its message waits in the main looper. Robolectric empties the looper
 * between tests, so an event (a tick) that came as an earlier test ended would leave it busy for
 * good and no MAIN subscriber of the JVM would hear anything again; it is set idle here.</li>
 * <li>A debug install (android:debuggable) when {@link #debuggable()} says so: the system property
 * {@code launch.debug} (the start command's {@code -Dlaunch.debug=true}), or {@link Debug}.</li>
 * </ul>
 */
public class TestApp extends App {

    /** A debug install, for tests: {@code @Config(application = TestApp.Debug.class)}. */
    public static class Debug extends TestApp {
        @Override
        protected boolean debuggable() {
            return true;
        }
    }

    static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";
    /**
     * Slash form, used both for the class-loader lookup and for matching jar entry names.
     */
    private static final String ROUTES_DIR = ROUTES_PACKAGE.replace('.', '/');

    protected boolean debuggable() {
        // Boolean.getBoolean is true only when the property is "true", in any case; unset or any
        // other value means a release install.
        return Boolean.getBoolean("launch.debug");
    }

    @Override
    public void onCreate() {
        if (debuggable()) {
            // Set before super.onCreate() so the app's own start-up already sees a debug install.
            getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        }
        // Must precede super.onCreate(): the cache has to be in place when ARouter reads it at
        // init.
        writeRouteCache();
        // Granted before the app starts, so SplashAct finds the permissions already held and goes
        // on.
        shadowOf(this).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        super.onCreate();
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                    .getDeclaredField("mContext");
            context.setAccessible(true);
            // The field is static, hence set(null, …); it is pointed at each test's new
            // Application.
            context.set(null, this);
            Field posterField = EventBus.class.getDeclaredField("mainThreadPoster");
            posterField.setAccessible(true);
            Object poster = posterField.get(EventBus.getDefault());
            Field active = poster.getClass().getDeclaredField("handlerActive");
            active.setAccessible(true);
            // Holds the poster's own lock while clearing the flag, so the write cannot interleave
            // with an event being queued from another thread.
            synchronized (poster) {
                active.setBoolean(poster, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void writeRouteCache() {
        PackageInfo info;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // commit() writes synchronously, so the cache is on disk before ARouter reads it.
        getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", routeClasses())
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .commit();
    }

    /**
     * Every class directly in package com.alibaba.android.arouter.routes on the class path:
     * arouter-api's own ARouter$$Root$$arouterapi and $$Providers$$arouterapi and the app's tables
     * written by arouter-compiler.
     */
    static Set<String> routeClasses() {
        // Insertion order is kept and duplicate roots are dropped; addRoot also relies on add()
        // returning false to stop at an entry it has seen.
        Set<File> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            addRoot(roots, new File(entry));
        }
        try {
            // Also asks the class loader, which finds roots that java.class.path does not name.
            Enumeration<URL> urls = TestApp.class.getClassLoader().getResources(ROUTES_DIR);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("jar".equals(url.getProtocol())) {
                    roots.add(new File(((JarURLConnection) url.openConnection()).getJarFileURL().toURI()));
                } else if ("file".equals(url.getProtocol())) {
                    File dir = new File(url.toURI());
                    // Strips the package path to leave the root, e.g.
                    // "/x/classes/com/alibaba/android/arouter/routes" gives "/x/classes/".
                    roots.add(new File(dir.getPath().substring(0, dir.getPath().length() - ROUTES_DIR.length())));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        Set<String> names = new LinkedHashSet<>();
        for (File root : roots) {
            if (root.isDirectory()) {
                String[] files = new File(root, ROUTES_DIR).list();
                // list() returns null when the root has no routes directory.
                for (String file : files == null ? new String[0] : files) {
                    if (file.endsWith(".class")) {
                        // 6 is the length of ".class": "ARouter$$Root$$app.class" becomes
                        // "com.alibaba.android.arouter.routes.ARouter$$Root$$app".
                        names.add(ROUTES_PACKAGE + "." + file.substring(0, file.length() - 6));
                    }
                }
            } else if (root.isFile()) {
                try (JarFile jar = new JarFile(root)) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String name = e.nextElement().getName();
                        if (name.startsWith(ROUTES_DIR + "/") && name.endsWith(".class")
                                && name.indexOf('/', ROUTES_DIR.length() + 1) < 0) {
                            names.add(name.substring(0, name.length() - 6).replace('/', '.'));
                        }
                    }
                } catch (IOException e) {
                    // not a jar
                }
            }
        }
        return names;
    }

    /**
     * A class path entry; a jar's manifest Class-Path is followed too (Surefire starts the tests
     * from a jar whose manifest carries the whole class path).
     */
    private static void addRoot(Set<File> roots, File entry) {
        // Stops at a root already seen, which also ends Class-Path cycles, and at directories,
        // which have no manifest.
        if (!roots.add(entry) || !entry.isFile()) {
            return;
        }
        try (JarFile jar = new JarFile(entry)) {
            java.util.jar.Manifest manifest = jar.getManifest();
            String classPath = manifest == null ? null
                    : manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
            if (classPath == null) {
                return;
            }
            // Class-Path lists its entries separated by whitespace.
            for (String ref : classPath.trim().split("\\s+")) {
                if (!ref.isEmpty()) {
                    // Class-Path entries are URLs relative to the jar that names them, so they are
                    // resolved against its location.
                    addRoot(roots, new File(new URL(entry.toURI().toURL(), ref).toURI()));
                }
            }
        } catch (IOException | URISyntaxException | IllegalArgumentException e) {
            // not a jar, or an entry that is no file
        }
    }
}
