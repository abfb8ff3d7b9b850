/*
 * Lists risk-assessment questions, each shown as a numbered title with two or four radio options.
 * The chosen answer is written into the item's `option` field, 1 to 4, and is restored on every
 * bind so answers survive row recycling. createItemViewHolder and bindItem, the hooks of
 * HeaderFooterAdapter, delegate to createHolder and bindHolder. A tap on a row reports its
 * position to the inherited positionListener.
 */
package com.ixrelor.trade.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrelor.base.ui.view.pulltorefresh.adapter.BaseViewHolder;
import com.ixrelor.base.ui.view.pulltorefresh.adapter.HeaderFooterAdapter;
import com.ixrelor.trade.TradeResources.Id;
import com.ixrelor.trade.TradeResources.LayoutIds;
import com.ixrelor.trade.bean.RiskQuestionInfo;

public class RishQuestionAdapter extends HeaderFooterAdapter {

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast works only because createItemViewHolder always returns a RishQuestionHolder.
        bindHolder((RishQuestionHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }


    public void bindHolder(RishQuestionHolder holder, final int position) {
        // Assumes every item in the adapter is a RiskQuestionInfo.
        RiskQuestionInfo mCustomer = (RiskQuestionInfo) getItem(position);
        holder.bind(mCustomer);

        // The click listener captures the position at bind time and is replaced on each rebind.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    private void onItemClick(int position, View v) {
        // Nothing happens while no position listener has been set.
        if (positionListener != null) {
            positionListener.onPositionChanged(position);
        }
    }


    public RishQuestionHolder createHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because the RecyclerView adds it to the
        // parent.
        return new RishQuestionHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_icbc_rish_question,parent,false));
    }



    class RishQuestionHolder extends BaseViewHolder<RiskQuestionInfo> {
        @BindView(Id.tv_title)
        TextView tvTitle;
        @BindView(Id.rb_option1)
        RadioButton rbOption1;
        @BindView(Id.rb_option2)
        RadioButton rbOption2;
        @BindView(Id.rb_option3)
        RadioButton rbOption3;
        @BindView(Id.rb_option4)
        RadioButton rbOption4;
        @BindView(Id.radioGroup)
        RadioGroup radioGroup;

        public RishQuestionHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(RiskQuestionInfo info) {
            if (info != null) {
                // The title is prefixed with the holder's layout position. For example, position 3
                // with title "Income" shows "3.Income".
                tvTitle.setText(getLayoutPosition() + "." + info.getQuesTitle());
                // Only option counts of 2 and 4 are handled. Any other count leaves the option
                // texts and visibility from the previous bind.
                if (info.getQuesOptions().length == 2) {
                    rbOption1.setText(info.getQuesOptions()[0]);
                    rbOption2.setText(info.getQuesOptions()[1]);
                    // The last two buttons are hidden for two-choice questions.
                    rbOption3.setVisibility(View.GONE);
                    rbOption4.setVisibility(View.GONE);
                } else if (info.getQuesOptions().length == 4) {
                    rbOption1.setText(info.getQuesOptions()[0]);
                    rbOption2.setText(info.getQuesOptions()[1]);
                    rbOption3.setText(info.getQuesOptions()[2]);
                    rbOption4.setText(info.getQuesOptions()[3]);
                    // Visibility is restored because a recycled row may have hidden these buttons
                    // for a two-choice question.
                    rbOption3.setVisibility(View.VISIBLE);
                    rbOption4.setVisibility(View.VISIBLE);
                }

                // The listener is detached first so clearCheck cannot reach the listener that
                // still points at the previously shown item's info.
                radioGroup.setOnCheckedChangeListener(null);
                radioGroup.clearCheck();
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkId) {
                        // Each button id maps to option 1 to 4. Any other id, such as -1 when the
                        // group is cleared, leaves the stored option unchanged.
                        if (checkId == Id.rb_option1) {
                            info.option = 1;
                        } else if (checkId == Id.rb_option2) {
                            info.option = 2;
                        } else if (checkId == Id.rb_option3) {
                            info.option = 3;
                        } else if (checkId == Id.rb_option4) {
                            info.option = 4;
                        }
                    }
                });
                // An option of 1 or more means the question was answered. Re-checking that button
                // triggers the new listener, which writes the same value back.
                if (info.option >= 1) {
                    rbOption1.setChecked(info.option == 1);
                    rbOption2.setChecked(info.option == 2);
                    rbOption3.setChecked(info.option == 3);
                    rbOption4.setChecked(info.option == 4);
                } else {
                    // For an unanswered question no button stays checked. Any callback here
                    // carries an id that matches no branch, so the option stays below 1.
                    radioGroup.clearCheck();
                }


            }
        }
    }
}
