package com.peltato.console.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.EditPageBinding;

/**
 * The edit page's view binding under the generated name some inflaters use: its
 * {@link #inflate} is {@link EditPageBinding#inflate} (fragment_edit_page).
 */
public final class FragmentEditPageBinding {
    private FragmentEditPageBinding() {
    }

    public static EditPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return EditPageBinding.inflate(inflater, parent, attachToParent);
    }
}
