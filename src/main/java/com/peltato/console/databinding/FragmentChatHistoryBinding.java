package com.peltato.console.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

import app.chatdetails.ChatHistoryBindingFactory;

/**
 * The chat history screen (ChatHistoryFragment, app.ui.binding.ChatHistoryBinding): a back
 * header with the title, the search card, the type filter chips and the message list. The
 * look-ups are in {@link ChatHistoryBindingFactory}; the fields carry the names the screen reads.
 */
public final class FragmentChatHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /** btnBack. */
  @NonNull
  public final ImageButton backButton;

  /** btnClearSearch. */
  @NonNull
  public final ImageButton clearButton;

  /** chipGroupTypes: the type filter chips. */
  @NonNull
  public final ChipGroup chipGroup;

  /** etSearch. */
  @NonNull
  public final EditText searchInput;

  /** layoutSearch: the search card. */
  @NonNull
  public final LinearLayout searchCard;

  /** rvMessages. */
  @NonNull
  public final RecyclerView list;

  /** scrollTypes: the card holding the filter chips. */
  @NonNull
  public final HorizontalScrollView filterCard;

  /** tvEmpty. */
  @NonNull
  public final TextView emptyView;

  /** tvTitle. */
  @NonNull
  public final TextView titleView;

  /** {@link #searchInput} under its view id's name. */
  @NonNull
  public final EditText etSearch;

  /** {@link #emptyView} under its view id's name. */
  @NonNull
  public final TextView tvEmpty;

  public FragmentChatHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnClearSearch, @NonNull ChipGroup chipGroupTypes,
      @NonNull EditText etSearch, @NonNull LinearLayout layoutSearch,
      @NonNull RecyclerView rvMessages, @NonNull HorizontalScrollView scrollTypes,
      @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backButton = btnBack;
    this.clearButton = btnClearSearch;
    this.chipGroup = chipGroupTypes;
    this.searchInput = etSearch;
    this.etSearch = etSearch;
    this.searchCard = layoutSearch;
    this.list = rvMessages;
    this.filterCard = scrollTypes;
    this.emptyView = tvEmpty;
    this.tvEmpty = tvEmpty;
    this.titleView = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return (FragmentChatHistoryBinding) ChatHistoryBindingFactory.BINDING_INFLATER.invoke(inflater, parent, attachToParent);
  }
}
