/*
 * Shows the account-deleted confirmation. setUpViews builds the message from the brand name and an
 * optional email argument, styling the email where it appears. setUpListeners routes both the done
 * button and the system back press to handlers. The view model is resolved lazily through a
 * ViewModelLazy whose store, extras and factory producers share one owner.
 */
package com.peltato.console.presentation.account;

import android.os.BaseBundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import kotlin.LazyKt;

import app.account.AccountDeletedBindingInflater;
import app.account.HiltAccountDeletedFragmentBase;

import app.chat.DispatchLambda;
import app.chat.FragmentSupplier;
import app.chat.ObserverLambda;
import app.chat.ViewModelLambda;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import app.support.ClickActionHandler;

import app.ui.binding.AccountDeletedBinding;

import app.ui.base.BaseViewModel;

import app.ui.click.ClickBinder;

import app.chats.ApiKeysViewModel2;

import app.login.AccountUiState;

import com.peltato.console.R;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function3;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AccountDeletedFragment extends HiltAccountDeletedFragmentBase<AccountUiState, AccountDeletedBinding, ApiKeysViewModel2> {
    /**
     * Shared inflater instance that createBindingInflater hands to the base class to build the
     * binding.
     */
    public final AccountDeletedBindingInflater screen = AccountDeletedBindingInflater.INFLATER;
    public final ViewModelLazy viewModelLazy;
    
    public AccountDeletedFragment() {
        super();
        FragmentSupplier ownerProducer = new FragmentSupplier(19, this);
        // The owner is computed on first use without locking and then reused by all three
        // producers.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentSupplier(20, ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ApiKeysViewModel2.class);
        ViewModelLambda storeProducer = new ViewModelLambda(owner, 12);
        ViewModelLambda extrasProducer = new ViewModelLambda(owner, 13);
        DispatchLambda factoryProducer = new DispatchLambda(this, 18, owner);
        this.viewModelLazy = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }
    
    @Override
    public final void setUpViews() {
        String name = this.getString(R.string.brand_name);
        Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
        String email = null;
        BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            String rawEmail = arguments.getString("email");
            // A missing or blank email (for example only spaces) counts as none, so the message
            // without an email is used.
            if (rawEmail != null && !StringsKt.isBlank(rawEmail)) {
                email = rawEmail;
            }
        }
        
        
        TextView messageView = ((AccountDeletedBinding) this.binding).message;
        CharSequence messageText;
        
        if (email != null) {
            messageText = this.getString(R.string.deleted_message, name, email);
            Intrinsics.checkNotNullExpressionValue(messageText, "getString(...)");
            // Finds the email inside the formatted text; if the translated string does not contain
            // it, the index is -1 and the plain text is shown unstyled.
            int emailIndex = StringsKt.indexOf(messageText, email, 0, false);
            if (emailIndex >= 0) {
                SpannableString styledText = new SpannableString(messageText);
                int emailEnd = emailIndex + email.length();
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not
                // styled; e.g. a 9-character email at index 20 gets the colour and the medium
                // typeface over 20 to 29.
                styledText.setSpan(new ForegroundColorSpan(this.requireContext().getColor(R.color.foreground)), emailIndex, emailEnd, 33);
                TypefaceSpan boldSpan = new TypefaceSpan("sans-serif-medium");
                styledText.setSpan(boldSpan, emailIndex, emailEnd, 33);
                messageText = styledText;
            }
            
        } else {
            messageText = this.getString(R.string.deleted_message_no_email, name);
            Intrinsics.checkNotNullExpressionValue(messageText, "getString(...)");
        }
        
        messageView.setText(messageText);
    }
    
    @Override
    public final void setUpListeners() {
        ClickBinder.bind(((AccountDeletedBinding) this.binding).doneButton, new ClickActionHandler(12, this));
        // Tied to the view's lifecycle owner, so the back callback is removed when the view is
        // destroyed and does not pile up when the view is created again.
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this.getViewLifecycleOwner(), new ObserverLambda(this, 2));
    }
    
    @Override
    public final boolean hasOfflineBanner() { return false; }
    
    @Override
    public final Function3 createBindingInflater() { return this.screen; }
    
    @Override
    public final BaseViewModel createViewModel() {
        return (BaseViewModel) this.viewModelLazy.getValue();
    }

}
