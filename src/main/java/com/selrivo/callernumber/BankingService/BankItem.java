/*
 * Four final strings for one bank, passed as enquiry, customer care, image and name, in that
 * order.
 */
package com.selrivo.callernumber.BankingService;

/**
 * One bank of the list: its balance-enquiry and customer-care numbers, logo drawable name and name.
 */
public class BankItem {
    private final String enquiry;
    private final String customer;
    private final String image;
    private final String bankName;

    /**
     * The name comes last here, though it is the first field of each bank_list entry.
     */
    public BankItem(String enquiry, String customer, String image, String bankName) {
        this.enquiry = enquiry;
        this.customer = customer;
        this.image = image;
        this.bankName = bankName;
    }

    public String getEnquiry() {
        return enquiry;
    }

    public String getCustomer() {
        return customer;
    }

    public String getImage() {
        return image;
    }

    public String getBankName() {
        return bankName;
    }
}
