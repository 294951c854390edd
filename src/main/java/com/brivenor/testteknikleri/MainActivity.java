package com.brivenor.testteknikleri;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen: both other screens return here, and start it when there is no network. Its one
 * button leads into sorucevap.
 */
public class MainActivity extends AppCompatActivity {
    private Button basla;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        basla = findViewById(R.id.basla);

        //sorucevap ekranına geçer
        basla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, sorucevap.class);
                startActivity(intent);
            }
        });
    }
}
