/*
 * Robolectric tests of the address list: adding, editing and deleting an address, rejecting a bad
 * phone number, and picking an address when the list is opened with Type 1. Each test signs up and
 * opens the list, and the helpers reach rows and the form through the list activity kept in a
 * field.
 */
package com.dratarex.enjoy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratarex.enjoy.databinding.AddEditAddressBinding;
import com.dratarex.enjoy.databinding.ItemAddressBinding;
import com.dratarex.enjoy.databinding.MyAddressBinding;
import com.dratarex.enjoy.module.mine.view.AddOrEditAddressActivity;
import com.dratarex.enjoy.module.mine.view.MyAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends AppTestCase {

    private MyAddressActivity list;

    private void openList(Intent intent) throws Exception {
        signUp("13800000005", "secret1");
        nextActivity();
        list = open(MyAddressActivity.class, intent);
    }

    private void add(String name, String phone, String address) {
        // The add form opens from the right-hand text of the list's title bar.
        click(((MyAddressBinding) binding(list)).commontTopTitle.titleRightText);
        AddOrEditAddressActivity form = (AddOrEditAddressActivity) follow();
        fill(form, name, phone, address);
    }

    private static void fill(AddOrEditAddressActivity form, String name, String phone, String address) {
        AddEditAddressBinding binding = binding(form);
        type(form, binding.nameEt, name);
        type(form, binding.phoneEt, phone);
        type(form, binding.detailEt, address);
        click(binding.sureTv);
    }

    private ItemAddressBinding row(int position) {
        RecyclerView rows = ((MyAddressBinding) binding(list)).messageListRlv;
        // Measuring and laying out the RecyclerView makes it create its child views; without this,
        // getChildAt finds no row. Child indexes match adapter positions only while the list is
        // not scrolled.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return android.databinding.DataBindingUtil.getBinding(rows.getChildAt(position));
    }

    /**
     * Counts the adapter's items, so unlike row() it needs no layout.
     */
    private int rows() {
        return ((MyAddressBinding) binding(list)).messageListRlv.getAdapter().getItemCount();
    }

    @Test
    public void addEditAndDeleteAnAddress() throws Exception {
        openList(new Intent());
        add("张三", "13911112222", "北京市海淀区1号");
        assertEquals(1, rows());
        assertEquals("北京市海淀区1号", row(0).addressTv.getText().toString());

        click(row(0).editTv);
        AddOrEditAddressActivity form = (AddOrEditAddressActivity) follow();
        fill(form, "张三", "13911112222", "上海市浦东新区2号");
        assertEquals("上海市浦东新区2号", row(0).addressTv.getText().toString());

        click(row(0).deleteTv);
        assertEquals(0, rows());
    }

    @Test
    public void aBadPhoneIsRefused() throws Exception {
        openList(new Intent());
        add("张三", "139", "北京市海淀区1号");
        assertEquals("请输入正确手机号", toast());
        // A too-short phone number gives a toast and adds nothing.
        assertEquals(0, rows());
    }

    @Test
    public void pickModeReturnsTheAddress() throws Exception {
        openList(new Intent().putExtra("Type", 1));
        add("李四", "13911113333", "广州市天河区3号");
        click(row(0).getRoot());
        // In pick mode, a row tap finishes the list with a result that carries the name and a
        // positive ID.
        assertTrue(list.isFinishing());
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals("李四", picked.getStringExtra("Name"));
        assertTrue(picked.getIntExtra("ID", 0) > 0);
    }
}
