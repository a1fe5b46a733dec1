/*
 * Row holder for the chat history list: it keeps the row's binding so onBindViewHolder reaches the
 * sender, time and preview views without looking them up again, and it uses the binding root as
 * the row view.
 */
package app.chatdetails;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SheetHeaderBinding;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    
    public final SheetHeaderBinding binding;

    public MessageViewHolder(SheetHeaderBinding binding) {
        
        super(binding.root);
        this.binding = binding;
    }
}
