/*
 * Wires FeedBackFragment to its layout by filling each @BindView field from the source view
 * through required lookups. The five views named in @OnClick each get a debouncing listener that
 * forwards to onViewClicked. The clickable views are also kept in the view-holding fields so
 * unbind can detach their listeners. unbind clears the fragment's view fields and those listeners,
 * and a second call throws.
 */
package com.torvelix.droid.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mengdie.calendar.R;

public class FeedBackFragment_ViewBinding implements Unbinder
{
    /**
     * Set in the constructor and nulled by unbind; null marks the bindings as already cleared.
     */
    private FeedBackFragment target;

    private View view2131296531;
    private View view2131296401;
    private View view2131296678;
    private View view2131296533;
    private View view2131296532;

    @UiThread
    public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source)
    {
        this.target = target;

        View view;
        target.mIvFeedbackOne = Utils.findRequiredViewAsType(source, R.id.iv_feedback_one, "field 'mIvFeedbackOne'", ImageView.class);
        target.mIvFeedbackTwo = Utils.findRequiredViewAsType(source, R.id.iv_feedback_two, "field 'mIvFeedbackTwo'", ImageView.class);
        target.mIvFeedbackThree = Utils.findRequiredViewAsType(source, R.id.iv_feedback_three, "field 'mIvFeedbackThree'", ImageView.class);
        target.mEtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'mEtFeedbackContent'", EditText.class);
        target.mTvFeedbackNum = Utils.findRequiredViewAsType(source, R.id.tv_feedback_num, "field 'mTvFeedbackNum'", TextView.class);
        target.mTvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'mTvPicNum'", TextView.class);
        target.mRvFeedbackPic = Utils.findRequiredViewAsType(source, R.id.rv_feedback_pic, "field 'mRvFeedbackPic'", RecyclerView.class);
        // iv_add_pic is both a bound field and a click target, so one lookup serves both: the view
        // is cast into mIvAddPic and also receives the listener.
        view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'mIvAddPic' and method 'onViewClicked'");
        target.mIvAddPic = Utils.castView(view, R.id.iv_add_pic, "field 'mIvAddPic'", ImageView.class);
        view2131296531 = view;
        // DebouncingOnClickListener filters repeated clicks before calling doClick, which passes
        // the clicked view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.mEtFeedbackContact = Utils.findRequiredViewAsType(source, R.id.et_feedback_contact, "field 'mEtFeedbackContact'", EditText.class);
        // The submit button is likewise both a field and a click target, and view2131296678 holds
        // it for unbind.
        view = Utils.findRequiredView(source, R.id.tv_feedback_submit, "field 'mTvFeedbackSubmit' and method 'onViewClicked'");
        target.mTvFeedbackSubmit = Utils.castView(view, R.id.tv_feedback_submit, "field 'mTvFeedbackSubmit'", TextView.class);
        view2131296678 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // The type rows have no field of their own; they are looked up only to attach a listener,
        // and each is kept so unbind can remove it.
        view = Utils.findRequiredView(source, R.id.rl_feedbac_one, "method 'onViewClicked'");
        view2131296533 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_feedbac_two, "method 'onViewClicked'");
        view2131296532 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_feedbac_three, "method 'onViewClicked'");
        // rl_feedbac_three is kept in view2131296401, and unbind detaches each row through the
        // field it was stored in here.
        view2131296401 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        FeedBackFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // twice.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every bound field so the fragment stops referring to its released views.
        target.mIvFeedbackOne = null;
        target.mIvFeedbackTwo = null;
        target.mIvFeedbackThree = null;
        target.mEtFeedbackContent = null;
        target.mTvFeedbackNum = null;
        target.mTvPicNum = null;
        target.mRvFeedbackPic = null;
        target.mIvAddPic = null;
        target.mEtFeedbackContact = null;
        target.mTvFeedbackSubmit = null;

        // Each listener holds the fragment, so it is detached before the view reference is
        // dropped.
        view2131296531.setOnClickListener(null);
        view2131296531 = null;
        view2131296678.setOnClickListener(null);
        view2131296678 = null;
        view2131296533.setOnClickListener(null);
        view2131296533 = null;
        view2131296532.setOnClickListener(null);
        view2131296532 = null;
        view2131296401.setOnClickListener(null);
        view2131296401 = null;
    }
}
