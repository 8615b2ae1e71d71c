package com.zalvevo.e_startup.data.model;

/**
 * Reply type of the unused profile-picture upload variant; nothing reads its content.
 */
public class ProfileImageUploadRespo {
}
