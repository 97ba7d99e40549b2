package com.fenriDex.photoeditor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import id.selfieCamera.b613.photoFrame.free.terbaru.R;

/**
 * Lets the user type a text and choose its colour and font. Done returns "Text", "Color" (0 when no
 * colour was chosen) and "Font" (null when no font was chosen).
 */
public class TextFormatActivity extends AdActivity {

    EditText textInput;
    int selectedColor = 0;
    String selectedFont = null;

    //Colour swatches and their colours, in the same order
    int[] colorButtonIds = {R.id.color_black, R.id.color_red, R.id.color_green, R.id.color_blue, R.id.color_yellow};
    int[] colors = {Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    //Font buttons and the framework family names, in the same order
    int[] fontButtonIds = {R.id.font_sans_serif, R.id.font_serif, R.id.font_monospace, R.id.font_condensed};
    String[] fonts = {"sans-serif", "serif", "monospace", "sans-serif-condensed"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_format);

        textInput = (EditText) findViewById(R.id.text_input);

        for (int i = 0; i < colorButtonIds.length; i++) {
            final int color = colors[i];
            View swatch = findViewById(colorButtonIds[i]);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedColor = color;
                    // The field previews the chosen colour.
                    textInput.setTextColor(color);
                }
            });
        }

        for (int i = 0; i < fontButtonIds.length; i++) {
            final String font = fonts[i];
            Button fontButton = (Button) findViewById(fontButtonIds[i]);
            fontButton.setText(font);
            fontButton.setTypeface(Typeface.create(font, Typeface.NORMAL));
            fontButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedFont = font;
                    // The field previews the chosen font.
                    textInput.setTypeface(Typeface.create(font, Typeface.NORMAL));
                }
            });
        }

        findViewById(R.id.text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = textInput.getText().toString();
                if (text.length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please enter text", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent result = new Intent();
                result.putExtra("Text", text);
                result.putExtra("Color", selectedColor);
                result.putExtra("Font", selectedFont);
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
