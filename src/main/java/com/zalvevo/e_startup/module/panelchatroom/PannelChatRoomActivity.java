/*
 * Inflates the panel chat room layout and binds its views. It has no behaviour beyond that.
 */
package com.zalvevo.e_startup.module.panelchatroom;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;

public class PannelChatRoomActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pannel_chat_room);
        ButterKnife.bind(this);
    }
}
