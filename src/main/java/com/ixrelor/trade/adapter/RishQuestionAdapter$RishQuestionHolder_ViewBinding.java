/*
 * Connects the title TextView, the four option RadioButtons and the RadioGroup of a risk-question
 * row holder to views found by id, and releases them on unbind. Each lookup fails if the id is
 * missing or the view has another type. unbind() nulls every field and throws if it is called a
 * second time.
 */
package com.ixrelor.trade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.trade.TradeResources.Id;

public class RishQuestionAdapter$RishQuestionHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. It is set to null once unbind() has run.
   */
  private RishQuestionAdapter.RishQuestionHolder holder;

  @UiThread
  public RishQuestionAdapter$RishQuestionHolder_ViewBinding(RishQuestionAdapter.RishQuestionHolder holder,
      View source) {
    this.holder = holder;

    // The string names the field in the error raised when a lookup fails.
    holder.tvTitle = Utils.findRequiredViewAsType(source, Id.tv_title, "field 'tvTitle'", TextView.class);
    holder.rbOption1 = Utils.findRequiredViewAsType(source, Id.rb_option1, "field 'rbOption1'", RadioButton.class);
    holder.rbOption2 = Utils.findRequiredViewAsType(source, Id.rb_option2, "field 'rbOption2'", RadioButton.class);
    holder.rbOption3 = Utils.findRequiredViewAsType(source, Id.rb_option3, "field 'rbOption3'", RadioButton.class);
    holder.rbOption4 = Utils.findRequiredViewAsType(source, Id.rb_option4, "field 'rbOption4'", RadioButton.class);
    holder.radioGroup = Utils.findRequiredViewAsType(source, Id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RishQuestionAdapter.RishQuestionHolder holder = this.holder;
    // A second unbind() finds the holder already cleared and throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the views so the binding no longer references the holder.
    this.holder = null;

    holder.tvTitle = null;
    holder.rbOption1 = null;
    holder.rbOption2 = null;
    holder.rbOption3 = null;
    holder.rbOption4 = null;
    holder.radioGroup = null;
  }
}
