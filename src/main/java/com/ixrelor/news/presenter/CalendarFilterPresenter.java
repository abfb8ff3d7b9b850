/*
 * Helpers for the calendar filter: one computes a start date 31 days before a given day, and one
 * turns the selected countries and importance levels into a single concatenated filter string.
 * That string has the shape read by the substring checks in CalendarEventPresenter and
 * FinancialDataPresenter, with country names first and star digits after them.
 */
package com.ixrelor.news.presenter;

import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.news.bean.CountryInfoModel;
import com.ixrelor.news.bean.FilterImportModel;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.ui.view.NewsDialogContract;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarFilterPresenter extends BasePresenter<NewsRepository, NewsDialogContract> {

    /**
     * 返回指定日期（为空时取当天）31天前的日历
     */
    public Calendar getStartDate(String eventTime) {
        // Text that does not parse as yyyy-MM-dd makes the method return null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Null falls back to today by formatting the current date into the same pattern and
        // parsing it back, which drops the time of day.
        if (eventTime == null) {
            eventTime = sdf.format(new Date());
        }
        Date date = null;
        try {
            date = sdf.parse(eventTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Subtracting 31 from DAY_OF_YEAR rolls back across month and year boundaries as
            // Calendar normally does.
            calendar.add(Calendar.DAY_OF_YEAR,-31);
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Only reached when parsing failed, after the stack trace is printed.
        return null;
    }

    /**
     * 构建过滤筛条件
     */
    public StringBuilder buildFilterString(List<CountryInfoModel> mCountries, List<FilterImportModel> mImports) {
        // Stays null when both lists are null or empty, so callers get null rather than an empty
        // builder; the two filter methods then return without updating the view.
        StringBuilder stringBuilder = null;
        if (mCountries != null && mCountries.size()>0) {
            stringBuilder = new StringBuilder();
            for (int i = 0; i < mCountries.size(); i++) {
                CountryInfoModel model = mCountries.get(i);
                // Country names are appended with no separator, so later matching is by substring
                // over the joined text.
                stringBuilder.append(model.getCn());
            }
        }
        if (mImports != null && mImports.size()>0) {
            if (stringBuilder == null) {
                stringBuilder = new StringBuilder();
            }
            for (int i = 0; i < mImports.size(); i++) {
                FilterImportModel model = mImports.get(i);
                // Each importance adds its digit code; "高" adds "345" so stars 3, 4 and 5 all
                // match. Example: 中国 plus 中 and 高 gives "中国2345".
                stringBuilder.append(convertImportance(model.getTypename()));
            }
        }
        return stringBuilder;
    }

    private String convertImportance(String importance) {
        switch (importance) {
            case "低":

                return "1";
            case "中":

                return "2";
            case "高":
                return "345";

        }
        // An unrecognised level maps to an empty string and adds nothing to the filter.
        return "";
    }
}
