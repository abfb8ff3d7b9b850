/*
 * Exercises four shared widgets under Robolectric on a bare Activity built fresh for each test,
 * after TestEnv.initApp has run: the edit dialog's input checks, the empty view's text and
 * visibility per state, the time wheel's day count per month, and the range calendar's cap on
 * picked days. The calendar test reaches into the dialog's view tree. findGrid and findText locate
 * views by type and by text, and indexOfDay turns a day of the month into a position in the grid's
 * adapter.
 */
package com.ixrelor.base.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.ixrelor.base.AppResources;
import com.ixrelor.base.TestEnv;
import com.ixrelor.base.ui.view.calendar.builder.CalendarPickerBuilder;
import com.ixrelor.base.ui.view.calendar.listener.OnCalendarSelectListener;
import com.ixrelor.base.ui.view.calendar.utils.CalendarDay;
import com.ixrelor.base.ui.view.dialog.EditDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseViewsTest {

    private Activity activity;

    @Before
    public void setUp() {
        TestEnv.initApp();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void editDialogRefusesEmptyAndLongTextAndHandsOnTheRest() {
        List<String> confirmed = new ArrayList<>();
        EditDialog dialog = new EditDialog.EditDialogBuilder(activity).setTitle("昵称")
                .setCallback(new EditDialog.EditCallback() {
                    @Override
                    public void onConfirm(String string) {
                        confirmed.add(string);
                    }
                }).build();
        dialog.show();

        // Whitespace-only text is refused like empty text: a toast appears, the dialog stays open
        // and the callback is not reached, as the final list check shows.
        dialog.editText.setText("   ");
        dialog.confirmView.performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isDialogShowing());

        // Seven characters are one too many; the dialog shows the length toast and stays open.
        dialog.editText.setText("一二三四五六七");
        dialog.confirmView.performClick();
        assertEquals("最多六个字", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isDialogShowing());

        // Trailing whitespace does not count against the text: it passes, reaches the callback
        // untrimmed and closes the dialog.
        dialog.editText.setText("小明 ");
        dialog.confirmView.performClick();
        assertFalse(dialog.isDialogShowing());
        assertEquals("[小明 ]", confirmed.toString());
    }

    @Test
    public void emptyViewShowsTheTextOfEachStateAndHides() {
        EmptyView emptyView = new EmptyView(activity);
        TextView text = emptyView.findViewById(AppResources.id.tv_empty);

        // The text view's parent is the block whose visibility the states switch, so visibility is
        // read there and not on the text view.
        View content = (View) text.getParent();

        emptyView.setEmptyState(EmptyView.STATE_EMPTY_MSG);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("暂无消息", text.getText().toString());
        emptyView.setEmptyState(EmptyView.STATE_NETWORK_ERROR);
        assertEquals("网络异常，点击重新加载", text.getText().toString());
        // STATE_HIDDEN hides the block, and STATE_LOADING shows it again.
        emptyView.setEmptyState(EmptyView.STATE_HIDDEN);
        assertEquals(View.GONE, content.getVisibility());
        emptyView.setEmptyState(EmptyView.STATE_LOADING);
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void timePickerCountsDaysByMonthAndLeapYear() {
        View views = new TimePickViews(activity);
        TimePickerWheel wheel = new TimePickerWheel(views);
        WheelView day = views.findViewById(AppResources.id.day);

        // Months are zero-based, as in java.util.Calendar: 1 is February, with 28 days in 2023 and
        // 29 in the leap year 2024; 3 is April with 30 and 11 is December with 31.
        wheel.initPicker(2023, 1, 10, 0, 0);
        assertEquals(28, day.getAdapter().getItemsCount());
        wheel.initPicker(2024, 1, 10, 0, 0);
        assertEquals(29, day.getAdapter().getItemsCount());
        wheel.initPicker(2024, 3, 10, 0, 0);
        assertEquals(30, day.getAdapter().getItemsCount());
        wheel.initPicker(2024, 11, 10, 0, 0);
        assertEquals(31, day.getAdapter().getItemsCount());
    }

    @Test
    public void pickedDateRangeIsCappedAtSevenDays() {
        List<Calendar> picked = new ArrayList<>();
        // The listener stores every day it is handed, in order, so the first and last entries are
        // the ends of the accepted range.
        Dialog dialog = new CalendarPickerBuilder(activity, (OnCalendarSelectListener) picked::addAll)
                .setMode(3).setMaxRange(7).build();
        dialog.show();
        // Idling the main looper runs the work the dialog posted on show, so the grid exists and
        // has its days before the search.
        shadowOf(Looper.getMainLooper()).idle();

        GridView grid = findGrid((ViewGroup) dialog.getWindow().getDecorView());
        int start = indexOfDay(grid, 1);
        // Picking the 1st and then the 20th asks for 20 days; with the cap of 7 the listener gets
        // the 1st through the 7th.
        clickDay(grid, start);
        clickDay(grid, indexOfDay(grid, 20));
        findText((ViewGroup) dialog.getWindow().getDecorView(), "确定").performClick();

        assertEquals(1, picked.get(0).get(Calendar.DAY_OF_MONTH));
        assertEquals(7, picked.get(picked.size() - 1).get(Calendar.DAY_OF_MONTH));
        assertEquals(7, picked.size());
    }

    private static void clickDay(GridView grid, int position) {
        // No view is passed, and the position doubles as the item id, so only the position and id
        // reach the grid's item-click listener.
        grid.performItemClick(null, position, position);
    }

    /**
     * The grid can also show days of the neighbouring months. inMonth flips at every 1st, so only
     * days between the first 1st and the next one match. For a grid of 29, 30, 1 … 31, 1, 2, the 2
     * at the end is skipped.
     */
    private static int indexOfDay(GridView grid, int dayOfMonth) {
        boolean inMonth = false;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            Calendar day = ((CalendarDay) item).getCalendar();
            if (day.get(Calendar.DAY_OF_MONTH) == 1) {
                inMonth = !inMonth;
            }
            if (inMonth && day.get(Calendar.DAY_OF_MONTH) == dayOfMonth) {
                return i;
            }
        }
        // Fails the test when the shown month has no such day.
        throw new AssertionError("day " + dayOfMonth + " not shown");
    }

    /**
     * Depth-first search that returns the first GridView found in child order, or null when the
     * tree has none.
     */
    private static GridView findGrid(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof GridView) {
                return (GridView) child;
            }
            if (child instanceof ViewGroup) {
                GridView found = findGrid((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first TextView whose whole text equals the given string. contentEquals compares
     * any CharSequence, so styled text matches as well. Returns null when nothing matches.
     */
    private static View findText(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findText((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
