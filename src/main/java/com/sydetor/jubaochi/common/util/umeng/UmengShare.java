/*
 * Wraps Umeng social sharing behind a lazily created singleton with one method per content kind.
 * Each method first calls isInstall for the target platform, then builds the media object from a
 * UmengShareBean and submits a ShareAction. The bean's type picks the platform, except in the last
 * four methods, which name a fixed platform. Every share reports to the one shared
 * umShareListener, which shows a toast with the platform name on success, failure or cancel.
 * isInstall also toasts, saying sharing has begun or asking the user to install QQ, WeChat or an
 * email app.
 */
package com.sydetor.jubaochi.common.util.umeng;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.sydetor.jubaochi.ui.widget.toast.MyToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

/**
 * 友盟
 */
public class UmengShare {

    /**
     * Created on the first getInstance call and then reused, so the one listener below serves
     * every share.
     */
    private static UmengShare shareUtil;

    public static UmengShare getInstance(){
        if (shareUtil==null){
            shareUtil=new UmengShare();
        }
        return shareUtil;
    }

    /**
     * 分享结果处理
     */
    private UMShareListener umShareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            MyToast.show(share_media.toString()+" 分享成功~");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // getMessage can return null, in which case the toast ends with the text "null".
            MyToast.show(share_media.toString()+" 分享失败\n"+throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            MyToast.show(share_media.toString()+" 分享取消");
        }
    };


    /**
     * 分享文本
     */
    public void shareText(Activity activity,UmengShareBean shareBean){
        // Every share method opens with this check; on failure it returns without sharing, and
        // isInstall has already shown why.
        if (!isInstall(activity,shareBean.getType())){
            return;
        }
        new ShareAction(activity).setPlatform(shareBean.getType())
                .setCallback(umShareListener)
                .withText(shareBean.getContent())
                .share();
    }

    /**
     * 分享图片
     */
    public void sharePicture(Activity activity,UmengShareBean shareBean){
        if (!isInstall(activity,shareBean.getType())){
            return;
        }
        // The main image comes from getUrl and its thumbnail from getThumbUrl, and PNG is set as
        // the compression format for the image.
        UMImage image=new UMImage(activity,shareBean.getUrl());
        UMImage thumb=new UMImage(activity,shareBean.getThumbUrl());  //   缩略图
        image.setThumb(thumb);
        image.compressFormat= Bitmap.CompressFormat.PNG;          //    压缩格式
        new ShareAction(activity).setPlatform(shareBean.getType())
                .setCallback(umShareListener)
                .withText(shareBean.getContent())
                .withMedia(image)
                .share();
    }

    /**
     * 分享网址
     */
    public void shareUrl(Activity activity,UmengShareBean shareBean){
        if (!isInstall(activity,shareBean.getType())){
            return;
        }
        // The link share takes its thumbnail from getImage rather than getThumbUrl, and it never
        // calls withText, so the bean's content is not sent for links.
        UMWeb web = new UMWeb(shareBean.getUrl());
        web.setTitle(shareBean.getTitle());//标题
        UMImage image = new UMImage(activity, shareBean.getImage());
        web.setThumb(image);  //缩略图
        web.setDescription(shareBean.getDestription());//描述
        new ShareAction(activity).setPlatform(shareBean.getType())
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    /**
     * 音乐分享
     */
    public void shareMusic(Activity activity,UmengShareBean shareBean){
        if (!isInstall(activity,shareBean.getType())){
            return;
        }
        // getUrl gives the audio address and getTargetUrl is stored through setmTargetUrl; the
        // title, thumbnail and description are set as for video.
        UMusic music=new UMusic(shareBean.getUrl());
        music.setTitle(shareBean.getTitle());
        music.setmTargetUrl(shareBean.getTargetUrl());
        music.setThumb(new UMImage(activity,shareBean.getThumbUrl()));
        music.setDescription(shareBean.getDestription());
        new ShareAction(activity).setPlatform(shareBean.getType())
                .setCallback(umShareListener)
                .withText(shareBean.getContent())
                .withMedia(music)
                .share();
    }

    /**
     * 视频分享
     */
    public void shareVadio(Activity activity,UmengShareBean shareBean){
        if (!isInstall(activity,shareBean.getType())){
            return;
        }
        // The video share takes the title, description and thumbnail from the bean like music, and
        // it also sends the bean's content as text.
        UMVideo umVideo=new UMVideo(shareBean.getUrl());
        umVideo.setTitle(shareBean.getTitle());
        umVideo.setThumb(new UMImage(activity, shareBean.getThumbUrl()));
        umVideo.setDescription(shareBean.getDestription());
        new ShareAction(activity).setPlatform(shareBean.getType())
                .setCallback(umShareListener)
                .withText(shareBean.getContent())
                .withMedia(umVideo)
                .share();
    }

    /**
     * 表情分享
     */
    public void shareEmoji(Activity activity,UmengShareBean shareBean){
        if (!isInstall(activity,shareBean.getType())){
            return;
        }
        // The emoji is built from getUrl with a thumbnail from getThumbUrl; the content text is
        // attached before the platform is set.
        UMEmoji emoji=new UMEmoji(activity,shareBean.getUrl());
        emoji.setThumb(new UMImage(activity,shareBean.getThumbUrl()));
        new ShareAction(activity).withText(shareBean.getContent())
                .setPlatform(shareBean.getType())
                .setCallback(umShareListener)
                .withMedia(emoji)
                .share();
    }

    /**
     * 文件分享
     */
    public void shareFile(Activity activity,UmengShareBean shareBean){
        if (!isInstall(activity,shareBean.getType())){
            return;
        }
        // Sends the bean's File with its content text; no thumbnail or title is set.
        new ShareAction(activity).withText(shareBean.getContent())
                .setPlatform(shareBean.getType())
                .setCallback(umShareListener)
                .withFile(shareBean.getFile())
                .share();
    }



    /**********************************      应用分享     *****************************************/

    /**
     * 分享到微信
     */
    public void shareToWX(Activity activity,UmengShareBean shareBean){
        // The platform is fixed to WEIXIN, so the bean's type has no effect here; the same holds
        // for the three methods below with their own platforms.
        if (!isInstall(activity,SHARE_MEDIA.WEIXIN)){
            return;
        }
        UMImage image=new UMImage(activity,"");
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .withMedia(image)
                .withText("")
                .share();
    }

    /**
     * 分享到微信朋友圈
     */
    public void shareToWXCircle(Activity activity,UmengShareBean shareBean){
        if (!isInstall(activity,SHARE_MEDIA.WEIXIN_CIRCLE)){
            return;
        }
        UMImage image=new UMImage(activity,"");
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .withMedia(image)
                .withText("")
                .share();
    }

    /**
     * 分享到qq
     */
    public void shareToQQ(Activity activity,UmengShareBean shareBean){
        if (!isInstall(activity,SHARE_MEDIA.QQ)){
            return;
        }
        UMImage image=new UMImage(activity,"");
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(umShareListener)
                .withText("")
                .withMedia(image)
                .share();
    }

    /**
     * 分享到QQ空间
     */
    public void shareTOQZone(Activity activity,UmengShareBean shareBean){
        if (!isInstall(activity,SHARE_MEDIA.QZONE)){
            return;
        }
        UMImage image=new UMImage(activity,"");
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(umShareListener)
                .withText("")
                .withMedia(image)
                .share();
    }



    /**************         判断是否安装         ************************/

    private boolean isInstall(Context context,SHARE_MEDIA media){
        // The context is cast to Activity, so callers must pass an Activity or a
        // ClassCastException is thrown; every share method here passes its Activity.
        if (UMShareAPI.get(context).isInstall((Activity) context,media)){
            MyToast.show("分享中");
            return true;
        }
        // QQ and QZONE share one hint, as do WEIXIN and WEIXIN_CIRCLE; any other missing platform
        // returns false with no toast.
        if (media==SHARE_MEDIA.QQ||media==SHARE_MEDIA.QZONE){
            MyToast.show("未安装QQ,请先安装QQ");
        }else if (media==SHARE_MEDIA.WEIXIN||media==SHARE_MEDIA.WEIXIN_CIRCLE){
            MyToast.show("未安装微信,请先安装微信");
        }else if (media==SHARE_MEDIA.EMAIL){
            MyToast.show("未安装邮箱,请先安装邮箱");
        }

        return false;
    }
}
