/*
 * Reports and clears the app's image caches: the image_catch folder under the app cache directory,
 * and Glide's disk and memory caches. Glide's disk cache is cleared on a new thread when the call
 * comes from the main thread, while its memory cache is cleared only when the call is on the main
 * thread. The instance comes from a lazily created singleton and holds no fields.
 */
package com.dratarex.enjoy.util;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.dratarex.enjoy.base.EnjoyApplication;

import java.io.File;
import java.math.BigDecimal;

public class ImageCacheManager {

    private static ImageCacheManager instance;

    public static ImageCacheManager getInstance() {
        if (instance == null) {
            instance = new ImageCacheManager();
        }
        return instance;
    }



    /**
     * 获取图片缓存目录大小
     */
    public String getCacheSize() {
        String cache = "";
        try {
            // Measures "<cacheDir>/image_catch" and formats its byte count. A missing folder
            // counts as 0 bytes because getFolderSize catches the error, so it shows "0.0kB". The
            // "0KB" below is reached only when an exception escapes that call.
            cache = formatSize(getFolderSize(new File(EnjoyApplication.getAppContext().getCacheDir() + "/image_catch")));
        } catch (Exception e) {
            e.printStackTrace();
            cache = "0KB";
        }
        return cache;
    }

    //清除图片缓存目录

    public boolean clearCacheDir() {
        // Passing true removes the folder's contents and then the folder itself once it is empty.
        String filePath = EnjoyApplication.getAppContext().getCacheDir() + "/image_catch";
        return deleteFile(filePath, true);
    }

    //清除Glide磁盘缓存

    public boolean clearDiskCache() {
        // When the work is handed to a new thread, true only means the clearing was started;
        // errors on that thread never reach this flag.
        boolean flag = true;
        try {
            // 磁盘缓存清理不能在主线程中执行
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(EnjoyApplication.getAppContext()).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(EnjoyApplication.getAppContext()).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    //清除Glide内存缓存

    public boolean clearMemoryCache() {
        // Off the main thread nothing is cleared and false is returned.
        boolean flag = false;
        try {
            // 内存清理必须在主线程中做否则无效
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(EnjoyApplication.getAppContext()).clearMemory();
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


    /**
     * Sums file lengths recursively. listFiles returns null for a missing or unreadable directory,
     * and the catch turns the loop's NullPointerException into 0 for that subtree. Sizes already
     * added at higher levels are kept.
     */
    private long getFolderSize(File dir) throws Exception {
        long size = 0;
        try {
            File[] fileList = dir.listFiles();
            for (File f : fileList) {
                if (f.isDirectory()) {
                    size += getFolderSize(f);
                } else {
                    size += f.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }


    /**
     * Divides by 1024 per unit and rounds half up to two decimals. For example, 1536 bytes is 1.5
     * KB and prints "1.50KB". Below 1024 bytes the raw double is printed with a lowercase "kB", so
     * 500 gives "500.0kB".
     */
    private static String formatSize(double size) {
        double kiloByte = size / 1024;
        String fileSizeString;
        if (kiloByte < 1) {
            fileSizeString = size + "kB";
            return fileSizeString;
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            fileSizeString = result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            return fileSizeString;
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            fileSizeString = result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
            return fileSizeString;
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            fileSizeString = result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
            return fileSizeString;
        }
        // Sizes of 1024 GB and above are shown in TB.
        BigDecimal result4 = new BigDecimal(teraBytes);
        fileSizeString = result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        return fileSizeString;
    }

    //清除某一个文件夹内容
    //@param path 文件路径
    //@param isClearProperty 是否清除文件夹本身
    //@return 是否清除成功


    private boolean deleteFile(String path, boolean isClearProperty) {
        // Works depth first, removing children before their folder. true means the walk finished
        // without an exception; a file that File.delete could not remove still leaves true. An
        // unreadable directory makes listFiles return null, the loop throws, and the result is
        // false.
        try {
            File file = new File(path);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File f : files) {
                    deleteFile(f.getAbsolutePath(), true);
                }
            }

            if (isClearProperty) {
                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    // A folder is deleted only when it lists as empty, because File.delete cannot
                    // remove a non-empty directory.
                    if (file.listFiles().length == 0) {
                        file.delete();
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
}
