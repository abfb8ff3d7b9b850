package com.ixrelor.base;

import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/**
 * Test support: the backend stand-in on this machine, and the library started the way the app
 * starts it.
 */
public final class TestEnv {

    private TestEnv() {
    }

    public static StubServer startServer() {
        return StubServer.start(StubServer.DEFAULT_HTTP_PORT, StubServer.DEFAULT_SOCKET_PORT);
    }

    public static void initApp() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication(), false, "test", false);
    }
}
