/*
 * An AppCompatImageView subclass with only the two-argument constructor that XML inflation needs;
 * it adds no touch handling or drawing of its own.
 */
package com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.Book_mytouch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The full-size image view of the creations screen (imgFull). The screen only inflates it.
 */
public class Book_TouchImageView extends AppCompatImageView {

    public Book_TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
