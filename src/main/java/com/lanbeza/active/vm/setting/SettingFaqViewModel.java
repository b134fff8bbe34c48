package com.lanbeza.active.vm.setting;

import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.vm.base.Faq;

import java.util.ArrayList;

import javax.inject.Inject;

public class SettingFaqViewModel extends BaseViewModel {
    public ArrayList<Faq> faqs = Faq.loadData();

    @Inject
    public SettingFaqViewModel() {
    }
}
