/*
 * Lets the user change their nickname: the Save button trims the input, accepts 1 to 6 characters
 * and sends it through setUserInfo with the tag "name". Typing is filtered twice, by an
 * InputFilter that drops a lone space and by a watcher that strips matches of EMOJI_PATTERN. On
 * success a StringCarrier event is posted on the default EventBus before the screen pops, and
 * leaving the view cancels any request tagged "name" through OkGo.
 */
package com.torvelix.droid.module.user.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.EmptyUtils;
import com.lzy.okgo.OkGo;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.SettingsApi;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.holder.StringCarrier;
import com.torvelix.droid.util.helper.SimpleTextWatcher;
import com.torvelix.droid.util.helper.ToastUtils;
import com.mengdie.calendar.R;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModifyNameFragment extends BaseFragment
{
    @BindView(R.id.et_name_modify)
    EditText mEtNameModify;
    /**
     * Three character-range alternatives; a match of any one counts for both containsEmoji and the
     * watcher.
     */
    private static String EMOJI_PATTERN = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";

    public static ModifyNameFragment newInstance()
    {
        Bundle args = new Bundle();
        ModifyNameFragment fragment = new ModifyNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_modify_name;
    }

    @Override
    protected void initViews(View view)
    {
        super.initViews(view);
        setTitleAndBack("修改昵称", R.color.white)
                .setTitleBackground(R.color.color_c04a45)
                .setRightButton("保存", R.color.white, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Trimmed before the checks, so leading and trailing spaces neither count
                        // toward the length nor get saved.
                        String name = mEtNameModify.getText().toString().trim();
                        if (EmptyUtils.isNotEmpty(name))
                        {
                            // Lengths 1 to 6 pass, e.g. a 7-character name shows the toast and
                            // nothing is sent.
                            if (name.length() < 1 || name.length() > 6)
                            {
                                ToastUtils.showToast("昵称请输入1-6个字符");
                                return;
                            }
                            else
                            {
                                updateNickName(name);
                            }
                        }
                        else
                        {
                            ToastUtils.showToast("请输入您的昵称");
                        }
                    }
                });

        // Installed before the watcher; setFilters replaces any filters the EditText already had,
        // such as a maxLength from the layout.
        filterSpaces(mEtNameModify);

        mEtNameModify.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                super.afterTextChanged(s);
                if (containsEmoji(s.toString()))
                {
                    // Removes the first emoji wherever it was typed. The delete re-enters this
                    // callback, which keeps deleting until no match remains.
                    Matcher emojiMatcher = Pattern.compile(EMOJI_PATTERN).matcher(s);
                    emojiMatcher.find();
                    s.delete(emojiMatcher.start(), emojiMatcher.end());
                }
            }
        });

    }

    /**
     * 升级昵称
     */
    private void updateNickName(String name)
    {
        Map<String, String> params = new HashMap<>();
        params.put("nick_name", name);
        SettingsApi.setUserInfo(params, new ApiCallback<BaseResponse<Void>>()
        {
            @Override
            public void onDataReceived(BaseResponse<Void> result)
            {
                // Posts a StringCarrier holding "0" on the default bus for any subscriber, then
                // leaves the screen.
                EventBus.getDefault().post(new StringCarrier("0"));
                popFragment();
            }
        }, "name");
    }

    /**
     * Reports whether any part of source matches EMOJI_PATTERN; the pattern is compiled anew on
     * each call.
     */
    public static boolean containsEmoji(String source)
    {
        Pattern emoji = Pattern.compile(EMOJI_PATTERN);
        Matcher emojiMatcher = emoji.matcher(source);
        if (emojiMatcher.find())
        {
            return true;
        }
        return false;
    }

    public static void filterSpaces(EditText body)
    {
        InputFilter filter = new InputFilter()
        {
            // Only an insertion that is exactly one space is dropped, and returning null keeps any
            // other input, so pasted text with spaces inside still goes through.
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
            {
                if (" ".contentEquals(source))
                {
                    return "";
                }
                return null;
            }
        };
        body.setFilters(new InputFilter[]{filter});
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Cancels the pending nickname request by its "name" tag so it does not outlive the view.
        OkGo.getInstance().cancelTag("name");
    }
}
