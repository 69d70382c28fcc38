/*
 * Reads the bank_list string array, splits each entry on ';', builds one BankItem per bank and
 * shows them in a vertical RecyclerView.
 */
package com.selrivo.callernumber.BankingService;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrivo.callernumber.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bank list (R.array.bank_list, "name;enquiry;customer care;logo" per bank) in a
 * BankListAdapter.
 */
public class BankFragment extends Fragment {

    public static BankFragment newInstance() {
        return new BankFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must itself be the RecyclerView, because the inflated view is cast
        // directly.
        RecyclerView bankList = (RecyclerView) inflater.inflate(R.layout.fragment_bank, container, false);
        List<BankItem> banks = new ArrayList<>();
        for (String row : getResources().getStringArray(R.array.bank_list)) {
            String[] field = row.split(";");
            // Field 0, the name, is passed last to match BankItem's constructor order; an entry
            // with fewer than four fields throws ArrayIndexOutOfBoundsException.
            banks.add(new BankItem(field[1], field[2], field[3], field[0]));
        }
        bankList.setLayoutManager(new LinearLayoutManager(getActivity()));
        bankList.setAdapter(new BankListAdapter(getActivity(), banks));
        return bankList;
    }
}
