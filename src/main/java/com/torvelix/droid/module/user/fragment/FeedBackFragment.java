/*
 * Collects a feedback report made of one or more type labels toggled on by tapping rows, a
 * description capped at 200 characters, an optional contact and up to three pictures. Pictures
 * come back from the picker in onActivityResult and are uploaded at once through uploadPics. The
 * server's PicEntity records, not the local files, are what the strip shows and what submit sends.
 * picEntities and remainingPicCount together drive the picker's selection limit, the add button
 * and the "n/3" label, and the removal handler and the upload callbacks keep them in step. On
 * submit the picture ids are comma-joined, and sendFeedback is called only when a type and a
 * description are present.
 */
package com.torvelix.droid.module.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.blankj.utilcode.util.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.SettingsApi;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.util.ImagePathResolver;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.entity.PicEntity;
import com.torvelix.droid.module.UIHelper;
import com.torvelix.droid.module.user.adapter.PicAdapter;
import com.torvelix.droid.util.helper.SimpleTextWatcher;
import com.torvelix.droid.util.helper.ToastUtils;
import com.mengdie.calendar.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackFragment extends BaseFragment {

    /**
     * The three check icons' visibility is the only record of which feedback types are selected,
     * and onViewClicked reads it on submit.
     */
    @BindView(R.id.iv_feedback_one)
    ImageView mIvFeedbackOne;
    @BindView(R.id.iv_feedback_two)
    ImageView mIvFeedbackTwo;
    @BindView(R.id.iv_feedback_three)
    ImageView mIvFeedbackThree;
    @BindView(R.id.et_feedback_content)
    EditText mEtFeedbackContent;
    @BindView(R.id.tv_feedback_num)
    TextView mTvFeedbackNum;
    @BindView(R.id.tv_pic_num)
    TextView mTvPicNum;
    @BindView(R.id.rv_feedback_pic)
    RecyclerView mRvFeedbackPic;
    /**
     * Add button, hidden once three pictures are held and shown again after any removal.
     */
    @BindView(R.id.iv_add_pic)
    ImageView mIvAddPic;
    @BindView(R.id.et_feedback_contact)
    EditText mEtFeedbackContact;
    @BindView(R.id.tv_feedback_submit)
    TextView mTvFeedbackSubmit;

    private PicAdapter picAdapter;
    /**
     * Local files from the latest picker batch, waiting for upload; onAfter clears the list so a
     * later batch does not resend them.
     */
    private List<File> picFiles = new ArrayList<>();
    /**
     * Server records of uploaded pictures; it backs the adapter, its order is the display order,
     * and its ids are what submit sends.
     */
    private List<PicEntity> picEntities = new ArrayList<PicEntity>();
    /**
     * How many more pictures the picker may return; it starts at 3 and is pushed to ImagePicker's
     * select limit whenever it changes, e.g. after picking 2 of 3 free slots it becomes 3 - 2 = 1.
     */
    private int remainingPicCount = 3;
    /**
     * Rebuilt from the checked types on each submit and reset to null first.
     */
    private String feedbackType;

    /**
     * The arguments bundle is empty; the screen takes no parameters.
     */
    public static FeedBackFragment newInstance() {
        Bundle args = new Bundle();
        FeedBackFragment fragment = new FeedBackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void initViews(View view)
    {
        super.initViews(view);

        setTitleAndBack("意见反馈", R.color.white)
                .setTitleBackground(R.color.color_c04a45);


        //选择照片
        ImagePicker imagePicker = ImagePicker.getInstance();
        // ImagePicker is a shared instance, so this limit applies to the next launch from the add
        // button; with nothing held it is 3.
        imagePicker.setSelectLimit(remainingPicCount);

        mEtFeedbackContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable)
            {
                super.afterTextChanged(editable);
                // Caps the description at 200 characters: over the cap, setText keeps the first
                // 200 and re-enters this watcher with length 200, so the counter then reads
                // 200/200 and the cursor sits at the end, e.g. pasting to reach 205 drops the last
                // 5.
                if (editable.length() <= 200)
                {
                    mTvFeedbackNum.setText(editable.length() + "/" + 200);
                }
                else
                {
                    mEtFeedbackContent.setText(String.valueOf(editable).substring(0,200));
                    mEtFeedbackContent.setSelection(200);
                }

            }
        });

        // The adapter is given picEntities, and each change to that list below is followed by
        // notifyDataSetChanged.
        picAdapter = new PicAdapter(picEntities);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvFeedbackPic.setLayoutManager(linearLayoutManager);
        mRvFeedbackPic.setAdapter(picAdapter);

        // Tapping a picture opens the full-screen pager, while tapping a child view inside an item
        // removes that picture.
        mRvFeedbackPic.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener()
        {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position)
            {

            }

            /**
             * RecyclerView中的item点击事件
             */
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position)
            {
                super.onItemClick(baseQuickAdapter, view, position);
                // The pager gets every picture's URL in list order and starts at the tapped
                // position, so position must index picEntities.
                PictureConfig pagerOptions = new PictureConfig.Builder()
                        .setListData(getPicUrls())
                        .setPosition(position)
                        .needDownload(true)
                        .setIsShowNumber(false)
                        .build();
                ImagePagerActivity.startActivity(getActivity(), pagerOptions);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position)
            {
                super.onItemChildClick(baseQuickAdapter, view, position);

                // Removes by adapter position, which matches the list order; picFiles is left
                // alone because it only holds files of a batch being uploaded.
                picEntities.remove(position);

                // Recomputed from the list rather than incremented: 3 held minus one removal
                // leaves 2, so the limit becomes 1, and with fewer than three held the add button
                // can always show again.
                remainingPicCount = 3 - picEntities.size();
                ImagePicker.getInstance().setSelectLimit(remainingPicCount);

                mIvAddPic.setVisibility(View.VISIBLE);
                mTvPicNum.setText(picEntities.size() + "/3");
                picAdapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * Image URLs of the uploaded pictures, in display order, for the pager.
     */
    private ArrayList<String> getPicUrls()
    {
        ArrayList<String> urls = new ArrayList<>();
        for (PicEntity entity : picEntities)
        {
            urls.add(entity.getImg());
        }
        return urls;
    }

    /**
     * The bindings route clicks on the three type rows, the add button and submit here.
     */
    @OnClick({R.id.iv_add_pic, R.id.rl_feedbac_one, R.id.rl_feedbac_two, R.id.rl_feedbac_three, R.id.tv_feedback_submit})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            // Each type row flips its own check icon between VISIBLE and GONE, so several types
            // can be checked at once.
            case R.id.rl_feedbac_one:
                if (mIvFeedbackOne.getVisibility() == View.VISIBLE)
                {
                    mIvFeedbackOne.setVisibility(View.GONE);
                }
                else
                {
                    mIvFeedbackOne.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_feedbac_two:
                if (mIvFeedbackTwo.getVisibility() == View.VISIBLE)
                {
                    mIvFeedbackTwo.setVisibility(View.GONE);
                }
                else
                {
                    mIvFeedbackTwo.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_feedbac_three:
                if (mIvFeedbackThree.getVisibility() == View.VISIBLE)
                {
                    mIvFeedbackThree.setVisibility(View.GONE);
                }
                else
                {
                    mIvFeedbackThree.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.iv_add_pic:
                // Opens the picker; its result comes back through onActivityResult.
                UIHelper.addImgQuestions(getActivity());
                break;
            case R.id.tv_feedback_submit:

                String feedbackContent = mEtFeedbackContent.getText().toString();
                String feedbackContact = mEtFeedbackContact.getText().toString();

                // Joins picture ids with commas and no trailing comma: ids 12 and 15 give "12,15",
                // and no pictures give an empty string.
                List<String> ids = new ArrayList<>();
                for (PicEntity item : picEntities)
                {
                    ids.add(item.getId() + "");
                }
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < ids.size(); i++)
                {
                    buffer.append(ids.get(i));
                    if (i != ids.size() - 1)
                    {
                        buffer.append(",");
                    }
                }
                String picIds = buffer.toString();

                // Appends the checked labels in row order with no separator, so checking the first
                // and third rows yields the first label followed directly by the third.
                feedbackType = null;
                if (mIvFeedbackOne.getVisibility() == View.VISIBLE)
                {
                    feedbackType = "功能异常";
                }
                if (mIvFeedbackTwo.getVisibility() == View.VISIBLE)
                {
                    if (EmptyUtils.isNotEmpty(feedbackType))
                    {
                        feedbackType += "产品建议";
                    }
                    else
                    {
                        feedbackType = "产品建议";
                    }
                }
                if (mIvFeedbackThree.getVisibility() == View.VISIBLE)
                {
                    if (EmptyUtils.isNotEmpty(feedbackType))
                    {
                        feedbackType += "其他问题";
                    }
                    else
                    {
                        feedbackType = "其他问题";
                    }
                }

                // The type is checked before the description, so with both missing only the type
                // prompt shows; the contact field is never validated.
                if (EmptyUtils.isNotEmpty(feedbackType))
                {
                    if (EmptyUtils.isNotEmpty(feedbackContent))
                    {
                        submitFeedback(feedbackType, feedbackContact, feedbackContent, picIds);
                    }
                    else
                    {
                        ToastUtils.showToast("请输入问题描述");
                    }
                }
                else
                {
                    ToastUtils.showToast("请选择要反馈的类型");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the picker's item result code; any other result is ignored here.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS)
        {
            if (data != null && requestCode == UIHelper.REQUEST_PICK_IMAGE)
            {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Lowers the limit by the batch size so the picker cannot return more than the
                // free slots, e.g. 2 free and 2 picked leaves 0.
                remainingPicCount = remainingPicCount - images.size();

               ImagePicker.getInstance().setSelectLimit(remainingPicCount);
                for (int i = 0; i < images.size(); i++)
                {
                    // Each item path goes through ImagePathResolver before becoming a File for
                    // upload.
                    String url = new ImagePathResolver().resolvePath(images.get(i).path);
                    File file = new File(url);
                    picFiles.add(file);
                }
                // Uploads the whole picFiles list, which holds just this batch because onAfter
                // empties it after each upload.
                uploadPics(picFiles);
            }
            else
            {
                ToastUtils.showToast("没有选中图片");
            }
        }
    }

    /**
     * Uploads the files and appends the returned PicEntity records; the call also takes this
     * fragment and the login flag from AccountModel.
     */
    private void uploadPics(List<File> files)
    {
        showProgress(true);
        SettingsApi.uploadPictures(files, new ApiCallback<BaseResponse<List<PicEntity>>>()
        {
            @Override
            public void onDataReceived(BaseResponse<List<PicEntity>> result)
            {
                dismissProgress();
                // Appends in the order the server returns them, after any pictures already held.
                for (PicEntity picEntity : result.data)
                {
                    picEntities.add(picEntity);
                }

                // More than two means all three slots are full, so the add button hides, e.g. 1
                // held plus 2 uploaded shows "3/3" with no add button.
                if (picEntities.size() > 2)
                {
                    mIvAddPic.setVisibility(View.GONE);
                    mTvPicNum.setText(picEntities.size() + "/3");
                }
                else
                {
                    mIvAddPic.setVisibility(View.VISIBLE);
                    mTvPicNum.setText(picEntities.size() + "/3");
                }
                picAdapter.notifyDataSetChanged();

            }

            @Override
            public void onAfter(BaseResponse<List<PicEntity>> result, Exception e)
            {
                super.onAfter(result, e);
                dismissProgress();
                // Emptying picFiles keeps the next batch from resending these files.
                picFiles.clear();
                // A failed upload stored nothing, so the count follows the pictures held, as after a removal.
                remainingPicCount = 3 - picEntities.size();
                ImagePicker.getInstance().setSelectLimit(remainingPicCount);
            }
        }, this, AccountModel.getInstance().isLogin());
    }

    /**
     * picIds is the comma-joined id string built on submit, and it is sent as "img".
     */
    private void submitFeedback(String feedbackType, String contact, String content, String picIds)
    {
        // Form fields for sendFeedback; "type" holds the joined labels and "contact" may be empty.
        Map<String, String> params = new HashMap<>();
        params.put("type", feedbackType);
        params.put("contact", contact);
        params.put("content", content);
        params.put("img", picIds);


        SettingsApi.sendFeedback(params, new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void onDataReceived(BaseResponse<Void> result) {
                // On success the fragment is popped, so no form state is reset.
                ToastUtils.showToast("提交成功");
                popFragment();

            }
        },this,AccountModel.getInstance().isLogin());
    }


}
