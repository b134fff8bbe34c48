package com.lanbeza.active.ui.setting.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemSettingFaqBinding;
import com.lanbeza.active.vm.base.Faq;
import com.james.views.FreeLayout;

/**
 * One FAQ entry: its number and its answer text.
 */
public class SettingFaqItem extends FreeLayout {

    public ItemSettingFaqBinding binding;

    public SettingFaqItem(Context context) {
        super(context);
        init(context);
    }

    public SettingFaqItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingFaqItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = ItemSettingFaqBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);
    }

    public SettingFaqItem setFaq(Faq faq) {
        binding.indexText.setText(String.valueOf(faq.index));
        binding.faqText.setText(faq.content);
        return this;
    }
}
