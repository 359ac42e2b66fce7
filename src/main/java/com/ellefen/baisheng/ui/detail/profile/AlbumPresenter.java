/*
 * Backs the album screen. initRecyclerView builds the photo adapter with a header that holds the
 * video-show thumbnail and duration, and wires the tap and drag handlers; loadUserInfo then fills
 * that adapter and header from the server, so it must run after initRecyclerView. Tapping a filled
 * slot replaces that photo, tapping an empty slot uploads a new one, and dropping a dragged photo
 * sends its new sort index. Tapping the video thumbnail picks a video, makes a cover file when
 * none is given, and uploads both. Each successful change posts a RecordImageEvent on the default
 * EventBus.
 */
package com.ellefen.baisheng.ui.detail.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.common.BitmapFileSaver;
import com.ellefen.baisheng.common.CommonUtil;
import com.ellefen.baisheng.data.api.ApiCallback;
import com.ellefen.baisheng.data.api.ApiClient;
import com.ellefen.baisheng.data.model.BaseModel;
import com.ellefen.baisheng.data.model.MyInfo;
import com.ellefen.baisheng.data.model.TUserVideoShow;
import com.ellefen.baisheng.data.model.UpLoadMyPhoto;
import com.ellefen.baisheng.data.model.UserBase;
import com.ellefen.baisheng.data.model.UserDetail;
import com.ellefen.baisheng.data.model.UserPhoto;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.event.RecordImageEvent;
import com.ellefen.baisheng.ui.detail.adapter.AlbumPhotoDraggableAdapter;
import com.ellefen.baisheng.ui.detail.contract.PhotoFragmentContract;
import com.ellefen.baisheng.ui.photo.GetPhotoActivity;
import com.ellefen.baisheng.ui.photo.GetVideoActivity;
import com.bumptech.glide.Glide;
import com.ellarex.library.adapter.base.BaseQuickAdapter;
import com.ellarex.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.ellarex.library.adapter.base.listener.OnItemDragListener;
import com.ellarex.library.dialog.LoadingDialog;
import com.ellarex.library.util.ToastUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 相册业务处理层
 */
public class AlbumPresenter {

    /**
     * Taken from the view once in the constructor and used for inflation, strings, toasts and
     * Glide.
     */
    private Context context;
    /**
     * Photo list from the last successful loadUserInfo response, handed to the adapter as its
     * data.
     */
    private List<UserPhoto> photos;
    private AlbumPhotoDraggableAdapter photoAdapter;//照片拖排列表的适配器
    /**
     * dragSource and dragPosition are set in onItemDragStart and read back in onItemDragEnd of the
     * same drag; dragTarget is worked out only at drop time.
     */
    private UserPhoto dragSource;//被拖拉的图片资源
    private UserPhoto dragTarget;//目标图片资源
    private int dragPosition;//被拖拉位置
    /**
     * videoTime and videoThumb live in the adapter header and stay null until initRecyclerView
     * runs; uploadVideo and loadUserInfo write into them.
     */
    private TextView videoTime;//视频时长
    private ImageView videoThumb;//视频缩略图
    private PhotoFragmentContract.PhotoFragmentView albumView;
    /**
     * Id of the first video show found by loadUserInfo; while it is empty, uploads send "0" in its
     * place.
     */
    private String videoId;

    /**
     * Keeps the view and its context; nothing is built or loaded until initRecyclerView and
     * loadUserInfo are called.
     */
    public AlbumPresenter(PhotoFragmentContract.PhotoFragmentView albumView) {
        this.albumView = albumView;
        this.context = albumView.getContext();
    }

    /**
     * 初始化拖排列表
     *
     * @param recyclerView 相册列表
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        // Starts with no data; loadUserInfo supplies the photos later through setNewData.
        photoAdapter = new AlbumPhotoDraggableAdapter(null);

        // Inflated without a parent and set as the adapter header, so it sits above all photo
        // slots; its video views are kept in fields for later updates.
        View headerView = LayoutInflater.from(context).inflate(R.layout.album_add_item, null);
        videoThumb = headerView.findViewById(R.id.iv_record);
        videoTime = headerView.findViewById(R.id.tv_video_time);

        TextView tvDesc = headerView.findViewById(R.id.tv_desc_3);
        // The third description line is chosen by the gender flag saved in UserPreference.
        if (UserPreference.isMale()) {
            tvDesc.setText(context.getString(R.string.album_desc_3_male));
        } else {
            tvDesc.setText(context.getString(R.string.album_desc_3_female));
        }
        photoAdapter.setHeaderView(headerView);
        videoThumb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GetVideoActivity.start(context, new GetVideoActivity.VideoCallback() {
                    @Override
                    public void onVideoSelected(String videoPath, String seconds, String coverPath) {
                        // Without a cover from the picker, a thumbnail is cut from the video
                        // itself; it is built here before the task starts, and only writing it to
                        // a file runs in doInBackground.
                        if (TextUtils.isEmpty(coverPath)) {
                            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath,
                                    MediaStore.Images.Thumbnails.MINI_KIND);
                            new AsyncTask<Void, Void, File>() {

                                @Override
                                protected File doInBackground(Void... params) {
                                    return saveThumbnail(params);
                                }

                                @Override
                                protected void onPostExecute(File file) {
                                    // onPostExecute runs on the main thread, so the upload and its
                                    // loading state start there.
                                    uploadThumbnail(file);
                                }

                                protected File saveThumbnail(Void... params) {
                                    return BitmapFileSaver.saveBitmap(context, bitmap);
                                }

                                protected void uploadThumbnail(File thumbnail) {
                                    // If saving the thumbnail produced no file, nothing is
                                    // uploaded and no message is shown.
                                    if (thumbnail != null) {
                                        // With no known video show the id "0" is sent; once
                                        // loadUserInfo has found one, its id is reused.
                                        String id = TextUtils.isEmpty(videoId) ? "0" : videoId;
                                        uploadVideo(id, thumbnail, new File(videoPath), seconds);
                                    }
                                }
                            }.execute();
                        } else {
                            String id = TextUtils.isEmpty(videoId) ? "0" : videoId;
                            uploadVideo(id, new File(coverPath), new File(videoPath), seconds);
                        }
                    }
                });
            }
        });
        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                dragSource = photoAdapter.getItem(pos);
                dragPosition = pos;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // Finds the item that sat in the drop slot before the move. Dragging from 1 to 3
                // turns A,B,C,D into A,C,D,B, so pos-1 (2) gives D, which was at 3; dragging from
                // 3 to 1 gives A,D,B,C, so pos+1 (2) gives B, which was at 1; dropping in place
                // makes the target equal the source.
                if (pos > dragPosition) {
                    dragTarget = photoAdapter.getItem(pos - 1);
                } else if (pos == dragPosition) {
                    dragTarget = dragSource;
                } else {
                    dragTarget = photoAdapter.getItem(pos + 1);
                }
                // A reorder is sent only when the item really moved and both source and target are
                // real photos with a minimum-size URL, so empty add slots never take part.
                if (dragTarget != dragSource && dragSource != null && !TextUtils.isEmpty(dragSource.getFileUrlMinimum())
                        && dragTarget != null
                        && !TextUtils.isEmpty(dragTarget.getFileUrlMinimum())) {
                    // The server gets the dragged photo's guid and the target's sort index; the
                    // local list already shows the dropped order.
                    updatePhotoSort(String.valueOf(dragSource.getGuid()), dragTarget.getSortIndex());
                }
            }
        };
        //拖排列表
        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(photoAdapter);
        // The same touch helper is attached to the list and then handed to the adapter, so the
        // adapter can start drags through it.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        photoAdapter.enableDragItem(mItemTouchHelper);
        photoAdapter.setOnItemDragListener(onItemDragListener);
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserPhoto photo = photoAdapter.getItem(position);
                // A slot counts as filled when its minimum-size URL is non-empty. Filled slots are
                // replaced; empty ones, such as the padding slot added in loadUserInfo, start a
                // new upload at that position.
                if (photo != null && !TextUtils.isEmpty(photo.getFileUrlMinimum())) {
                    replacePhoto(String.valueOf(photo.getGuid()), position);
                } else {
                    addPhoto(position);
                }
            }
        });
    }

    /**
     * 更新照片排序
     *
     * @param guid              照片id
     * @param replacePictureSeq 替换序列号
     */
    private void updatePhotoSort(String guid, String replacePictureSeq) {
        // On success a RecordImageEvent is posted; on failure nothing happens and the adapter
        // keeps the order from the drag.
        ApiClient.reorderPhoto(guid, replacePictureSeq, new ApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data, boolean empty) {
                EventBus.getDefault().post(new RecordImageEvent());
            }

            @Override
            public void onFailure(String error, boolean noNetwork) {

            }
        });
    }

    /**
     * 上传视频秀
     *
     * @param videoId      视频id
     * @param coverFile    视频封面文件
     * @param videoFile    视频文件
     * @param seconds      视频时长
     */
    private void uploadVideo(String videoId, File coverFile, File videoFile, final String seconds) {
        // The loading state shown here is hidden again in both callbacks.
        albumView.showAlbumLoading();
        ApiClient.uploadVideoShow(videoId, coverFile, videoFile, seconds, new ApiCallback<TUserVideoShow>() {
            @Override
            public void onSuccess(TUserVideoShow data, boolean empty) {
                albumView.hideAlbumLoading();
                ToastUtil.showShortToast(context, context.getString(R.string.upload_success));
                // Pads single digits, so seconds "7" shows as 00:07 and "25" as 00:25; seconds has
                // to parse as an integer.
                String mins = Integer.parseInt(seconds) >= 10 ? seconds : "0" + seconds;
                videoTime.setText("00:" + mins);
                if (videoThumb != null) {
                    // The header shows the local cover file that was just uploaded, not a server
                    // URL.
                    Glide.with(context).load(coverFile).into(videoThumb);
                }
                EventBus.getDefault().post(new RecordImageEvent());
            }

            @Override
            public void onFailure(String error, boolean noNetwork) {
                albumView.hideAlbumLoading();
                ToastUtil.showShortToast(context, context.getString(R.string.upload_fail));
            }
        });
    }

    /**
     * 加载用户的信息
     */
    public void loadUserInfo() {
        albumView.showAlbumLoading();
        ApiClient.getMyInfo(new ApiCallback<MyInfo>() {
            @Override
            public void onSuccess(MyInfo data, boolean empty) {
                // A null body or a missing user detail only hides the loading state and leaves the
                // adapter and header unchanged.
                if (data == null) {
                    albumView.hideAlbumLoading();
                    return;
                }
                UserDetail user = data.getUserDetail();
                if (user != null) {
                    photos = user.getUserPhotos();
                } else {
                    albumView.hideAlbumLoading();
                    return;
                }
                albumView.hideAlbumLoading();
                //设置数据
                photoAdapter.setNewData(photos);
                // Below six items, one empty UserPhoto is appended as the add slot: 4 photos give
                // 5 slots, 0 give 1, and 6 give none.
                if (photoAdapter.getData().size() == 0 || photoAdapter.getData().size() < 6) {
                    photoAdapter.addData(new UserPhoto());
                }

                UserBase userInfo = user.getUserBase();
                if (userInfo != null) {
                    // Saves the base profile into UserPreference whenever the response includes
                    // it.
                    UserPreference.saveUserInfo(userInfo);
                }

                // Stops here when there is no video show or the header was never built; otherwise
                // only the first show fills videoId, the duration and the thumbnail.
                if (user.getUserVideoShows() == null || user.getUserVideoShows().size() == 0
                        || videoThumb == null) {
                    return;
                }
                videoId = user.getUserVideoShows().get(0).getId();
                // Pads seconds below 10 with a zero: 7 shows as 00:07 and 42 as 00:42.
                videoTime.setText("00:" + (user.getUserVideoShows().get(0).getVideoSeconds() < 10 ? "0" : "") +
                        user.getUserVideoShows().get(0).getVideoSeconds());
                Glide.with(context).load(user.getUserVideoShows().get(0).getThumbnailUrl())
                        .placeholder(CommonUtil.getRandomPhotoIcon()).into(videoThumb);
            }

            @Override
            public void onFailure(String error, boolean noNetwork) {
                albumView.hideAlbumLoading();
                // noNetwork calls onNoNetwork instead of showing the returned message.
                if (noNetwork) {
                    albumView.onNoNetwork();
                } else {
                    albumView.showError(error);
                }
            }
        });
    }

    /**
     * 添加照片
     */
    public void addPhoto(final int position) {
        GetPhotoActivity.start(context, new GetPhotoActivity.PhotoCallback() {
            @Override
            public void onPhotoSelected(File photo) {
                // A null file from the picker is ignored and nothing is uploaded.
                if (photo != null) {
                    // The dialog is hidden again in both callbacks.
                    LoadingDialog.show(albumView.provideFragmentManager());
                    ApiClient.uploadPhotoWithoutId(photo, false, new ApiCallback<UpLoadMyPhoto>() {
                        @Override
                        public void onSuccess(UpLoadMyPhoto data, boolean empty) {
                            LoadingDialog.hide();
                            if (data != null) {
                                UserPhoto userPhoto = data.getUserPhoto();
                                // With six items, the one at index 5 is removed before the insert,
                                // so the list stays at six; with fewer, the insert grows the list
                                // by one.
                                if (photoAdapter.getData().size() == 6) {
                                    photoAdapter.remove(5);
                                }
                                // The new photo goes in at the tapped position and pushes the item
                                // already there, such as the empty add slot, one place down.
                                photoAdapter.addData(position, userPhoto);
                                EventBus.getDefault().post(new RecordImageEvent());
                            }
                        }

                        @Override
                        public void onFailure(String error, boolean noNetwork) {
                            LoadingDialog.hide();
                            if (noNetwork) {
                                albumView.onNoNetwork();
                            } else {
                                albumView.showError(error);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 替换照片
     */
    public void replacePhoto(final String guid, final int position) {
        GetPhotoActivity.start(context, new GetPhotoActivity.PhotoCallback() {
            @Override
            public void onPhotoSelected(File photo) {
                if (photo != null) {
                    LoadingDialog.show(albumView.provideFragmentManager());
                    // Uploads against the guid of the photo in the tapped slot, rather than as a
                    // new photo.
                    ApiClient.uploadPhoto(photo, false, guid, new ApiCallback<UpLoadMyPhoto>() {
                        @Override
                        public void onSuccess(UpLoadMyPhoto data, boolean empty) {
                            LoadingDialog.hide();
                            if (data != null) {
                                UserPhoto userPhoto = data.getUserPhoto();
                                // Overwrites the slot in place, so the item count does not change.
                                photoAdapter.setData(position, userPhoto);
                                EventBus.getDefault().post(new RecordImageEvent());
                            }
                        }

                        @Override
                        public void onFailure(String error, boolean noNetwork) {
                            LoadingDialog.hide();
                            if (noNetwork) {
                                albumView.onNoNetwork();
                            } else {
                                albumView.showError(error);
                            }
                        }
                    });
                }
            }
        });
    }


}
