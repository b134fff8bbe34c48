/*
 * Row view that edits one quick reply message. The constructor inflates the layout, sets a
 * localized hint and attaches a text watcher. After every edit, the watcher writes the text into
 * whichever QuickReply is current and shows the drag icon only while that text is non-empty.
 * setQuickReply swaps in the caller's object, so later edits change that object rather than the
 * placeholder made in the constructor.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemGroupTrackQuickReplyBinding;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.QuickReply;
import com.james.views.FreeLayout;

public class GroupTrackQuickReplyItem extends FreeLayout {

    public ItemGroupTrackQuickReplyBinding binding;
    /**
     * Starts as a fresh QuickReply so the watcher has somewhere to write before setQuickReply is
     * called; setQuickReply replaces the reference.
     */
    private QuickReply quickReply;

    public GroupTrackQuickReplyItem(Context context) {
        super(context);

        quickReply = new QuickReply();
        binding = ItemGroupTrackQuickReplyBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        binding.messageEdit.setHint(i18N.get("AddNewQuickmsg"));
        binding.messageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This write goes into the object referenced at the moment of the edit, so typing
                // after setQuickReply changes the caller's QuickReply directly.
                quickReply.message = s.toString();

                if (!TextUtils.isEmpty(quickReply.message)) {
                    binding.dragIcon.setVisibility(VISIBLE);
                } else {
                    binding.dragIcon.setVisibility(GONE);
                }
            }
        });
    }

    public void setQuickReply(QuickReply quickReply) {
        // Assigned before setText because setText fires afterTextChanged, which then writes the
        // shown text back into this new object rather than into the old one.
        this.quickReply = quickReply;
        if (!TextUtils.isEmpty(quickReply.message)) {
            this.binding.messageEdit.setText(quickReply.message);
            this.binding.dragIcon.setVisibility(VISIBLE);
        } else {
            // Clearing the text also fires the watcher, so a reply whose message was null ends up
            // holding "" afterwards.
            this.binding.messageEdit.setText("");
            this.binding.dragIcon.setVisibility(GONE);
        }
    }
}
