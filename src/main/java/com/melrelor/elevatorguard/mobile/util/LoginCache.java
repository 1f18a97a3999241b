/*
 * Persists a LoginDetail and a UserInfo as Java-serialized objects in two files under the
 * application's files directory, and reads them back. Both loaders are gated by the boolean
 * preference "isCacheUser": when it is false they return null without touching the files. Each
 * save deletes the existing file first and then writes a fresh object stream, while the clear
 * methods only delete. Load failures are logged and give null, but save failures propagate as
 * IOException.
 */
package com.melrelor.elevatorguard.mobile.util;

import com.melrelor.elevatorguard.mobile.application.ElevatorGuardApplication;
import com.melrelor.elevatorguard.mobile.bean.LoginDetail;
import com.melrelor.elevatorguard.mobile.bean.UserInfo;
import com.melrelor.elevatorguard.mobile.session.PreferenceStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class LoginCache {

    private static final LogConfig LOG = LogUtils.getLogger(LoginCache.class.getSimpleName(),true);

    /**
     * Both paths are resolved once, at class initialization, from
     * ElevatorGuardApplication.getInstance(), so that instance must exist before this class is
     * first touched.
     */
    private static File loginDetailFile = new File(ElevatorGuardApplication.getInstance().getFilesDir() + "/loginDetail") ;
    private static File userInfoFile = new File(ElevatorGuardApplication.getInstance().getFilesDir() + "/userInfo") ;

    /**
     * 从File中读取之前保存的信息
     * @return LoginDetail object
     */
    public static LoginDetail loadLoginDetail() {
        LoginDetail cachedDetail = null;
        // With the flag off this returns null even when a saved file exists.
        if (PreferenceStore.getInstance().getBoolean("isCacheUser"))
        {
            FileInputStream input = null;
            try {
                input = new FileInputStream(loginDetailFile);
                // A missing file, corrupt stream, unknown class or failed cast is caught below, so
                // the caller gets null instead of an exception.
                cachedDetail = (LoginDetail) new ObjectInputStream(input).readObject();
            } catch (Exception e) {
                LogUtils.warn(LOG, "loadCachedUser", "load user cache file error!!!"+e);
            } finally {
                // Close errors are only logged, so they never replace the object already read or
                // the null result.
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (Exception e) {
                    LogUtils.error(LOG, "loadCachedUser", e);
                }
            }
        }
        return cachedDetail;
    }


    /**
     * 将用户登录信息持久化到File文件
     * @param loginDetail LoginDetail
     * @throws IOException FileOutputStream IOException
     */
    public static void saveLoginDetail(LoginDetail loginDetail) throws IOException {
        // 保存操作时先清除原有数据
        clearLoginDetail();
        // The old file is already deleted at this point, so a write that fails leaves no file or a
        // truncated one, and a later load then returns null.
        FileOutputStream fileOutputStream = new FileOutputStream(loginDetailFile);
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(loginDetail);
            // flush moves bytes still buffered in the ObjectOutputStream into the file stream,
            // because the finally block closes only fileOutputStream.
            objectOutputStream.flush();
        } finally {
            fileOutputStream.close();
        }
    }

    /**
     * 将用户信息持久化到File文件
     * @param userInfo UserInfo
     * @throws IOException FileOutputStream IOException
     */
    public static void saveUserInfo(UserInfo userInfo) throws IOException {
        // 保存操作时先清除原有数据
        clearUserInfo();
        // Same delete-then-write sequence as saveLoginDetail, targeting userInfoFile.
        FileOutputStream fileOutputStream = new FileOutputStream(userInfoFile);
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(userInfo);
            objectOutputStream.flush();
        } finally {
            fileOutputStream.close();
        }
    }


    /**
     * 从File中读取之前保存的用户个人信息
     * @return UserInfo object
     */
    public static UserInfo loadUserInfo() {
        UserInfo cachedUserInfo = null;
        // Uses the same flag as loadLoginDetail, so both caches are honoured or ignored together.
        if (PreferenceStore.getInstance().getBoolean("isCacheUser"))
        {
            FileInputStream input = null;
            try {
                input = new FileInputStream(userInfoFile);
                cachedUserInfo = (UserInfo) new ObjectInputStream(input).readObject();
            } catch (Exception e) {
                LogUtils.warn(LOG, "loadCachedUser", "load user cache file error!!!"+e);
            } finally {
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (Exception e) {
                    LogUtils.error(LOG, "loadCachedUser", e);
                }
            }
        }
        return cachedUserInfo;
    }

    /**
     * 清除保存的用户登录信息
     */
    public static void clearLoginDetail() {
        // The result of delete is ignored. A following save still replaces the content, because
        // FileOutputStream opened without append truncates the file.
        if (loginDetailFile.exists())
            loginDetailFile.delete();
    }

    /**
     * 清除保存的用户个人信息
     */
    public static void clearUserInfo() {
        if (userInfoFile.exists())
            userInfoFile.delete();
    }


}
