/*
 * Renders system messages inside a HeaderFooterAdapter: createItemViewHolder and bindItem inflate
 * item_sys_message and pass the SysMsgInfo at each position to ViewHolder.bind. The holder's
 * fields carry ButterKnife R2 ids, and SysMessageAdapter$ViewHolder_ViewBinding assigns them by
 * field name, so the ids and field names in both classes must stay in step.
 */
package com.ixrelor.account.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrelor.account.R;
import com.ixrelor.account.R2;
import com.ixrelor.account.bean.SysMsgInfo;
import com.ixrelor.base.ui.view.pulltorefresh.adapter.BaseViewHolder;
import com.ixrelor.base.ui.view.pulltorefresh.adapter.HeaderFooterAdapter;
import com.ixrelor.base.utils.DateUtils;

public class SysMessageAdapter extends HeaderFooterAdapter {

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindMessageHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createMessageHolder(parent, viewType);
    }

    public void bindMessageHolder(com.ixrelor.account.adapter.SysMessageAdapter.ViewHolder holder, int position) {
        // getItem returns a plain object, and the cast expects every item at this position to be a
        // SysMsgInfo.
        SysMsgInfo sysMsgInfo = (SysMsgInfo) getItem(position);
        holder.bind(sysMsgInfo);
    }

    public com.ixrelor.account.adapter.SysMessageAdapter.ViewHolder createMessageHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sys_message, parent, false);
        return new com.ixrelor.account.adapter.SysMessageAdapter.ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<SysMsgInfo> {

        @BindView(R2.id.tv_time)
        TextView mTvTime;

        @BindView(R2.id.tv_msg_title)
        TextView mTvMsgTitle;

        @BindView(R2.id.tv_msg_content)
        TextView mTvContent;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(final SysMsgInfo sysMsgInfo) {
            // A null entry leaves the holder showing whatever it last bound.
            if (sysMsgInfo == null) {
                return;
            }
            // The create time, read with the yyyy-MM-dd HH:mm:ss pattern, is turned by
            // DateUtils.timeDifference into the text shown.
            mTvTime.setText(DateUtils.timeDifference(sysMsgInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            mTvMsgTitle.setText(sysMsgInfo.getTitle());
            // Html.fromHtml treats raw line breaks as spaces, so each \r\n pair becomes <br/>
            // first to keep the paragraphs.
            String content = sysMsgInfo.getContent().replaceAll("\r\n", "<br/>");
            mTvContent.setText(Html.fromHtml(content));
        }
    }
}
