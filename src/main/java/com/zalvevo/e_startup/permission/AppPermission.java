package com.zalvevo.e_startup.permission;

import android.Manifest;

/**
 * Request codes must stay unique, because results are matched by these values.
 */
public class AppPermission {
    /**
     * Permission request codes
     * these codes are used while requesting multiple or individual app permission can be used these
     * codes to handle the response from the user
     */
    public static final int REQUEST_CAMERA = 0x04;
    public static final int CAPTURE_IMAGE_REQUEST = 0x01;
    public static final int REQUEST_EXTERNAL_STORAGE = 0x02;
    public static final int REQUEST_PHONE_CALL = 0x03;
    /**
     * Permissions required to perform support operations
     */
    public static final String PERMISSIONS_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String PERMISSIONS_CAMERA = Manifest.permission.CAMERA;
    public static final String PERMISSIONS_PHONE_CALL = Manifest.permission.CALL_PHONE;


    /**
     * Asked together under PERMISSION_ALL; the order here is the order of the request.
     */
    public static final String[] PERMISSIONS_ALL = {
            PERMISSIONS_CAMERA,
            PERMISSIONS_EXTERNAL_STORAGE,

            PERMISSIONS_PHONE_CALL
    };

    public static final int REQUEST_DOCUMENT = 0x07;
    public static final int PERMISSION_ALL = 0x05;
    public static final int REQUEST_GALLERY=0x06;

}
