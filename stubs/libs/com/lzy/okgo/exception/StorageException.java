// Stand-in for OkGo 3.x (com.lzy.okgo): a failure to write a downloaded file to storage.
package com.lzy.okgo.exception;

public class StorageException extends Exception {

    public StorageException(String message) {
        super(message);
    }
}
