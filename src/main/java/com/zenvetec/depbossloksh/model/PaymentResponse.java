/*
 * Payment history reply as Gson fills it: a status flag and a list of entries with amount, mode,
 * date and status strings. Absent keys stay null or false, so {"status":true} with no data gives
 * getData() null.
 */
package com.zenvetec.depbossloksh.model;

import java.util.List;

public class PaymentResponse {
    private boolean status;
    private List<Data> data;

    public boolean isStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String amount;
        private String mode;
        private String date;
        private String status;

        public String getAmount() {
            return amount;
        }

        public String getMode() {
            return mode;
        }

        public String getDate() {
            return date;
        }

        public String getStatus() {
            return status;
        }
    }
}
