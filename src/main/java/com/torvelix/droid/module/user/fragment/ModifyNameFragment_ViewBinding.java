/*
 * Binds the one required field, mEtNameModify, from the source view; unbind clears it, and a
 * second unbind throws.
 */
package com.torvelix.droid.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mengdie.calendar.R;

public class ModifyNameFragment_ViewBinding implements Unbinder
{
    private ModifyNameFragment target;

    @UiThread
    public ModifyNameFragment_ViewBinding(ModifyNameFragment target, View source)
    {
        this.target = target;

        target.mEtNameModify = Utils.findRequiredViewAsType(source, R.id.et_name_modify, "field 'mEtNameModify'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Reads and then nulls target, so a later call sees null and throws rather than clearing
        // again.
        ModifyNameFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtNameModify = null;
    }
}
