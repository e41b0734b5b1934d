package com.sydetor.jubaochi.common.util;

/**
 * 文件下载，downlaodFile 与 {@link DownloadUtils} 同一套实现
 */
public class PictureUtils extends DownloadUtils {

    private PictureUtils() {
    }
}
