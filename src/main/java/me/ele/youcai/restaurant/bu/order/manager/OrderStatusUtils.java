/*
 * Classifies integer order status codes and maps them to display resources. The predicates test a
 * code against fixed lists or explicit comparisons, and getStatusInfo looks up title, description
 * and icon ids in a SparseArray filled by a static block. OrderMessage keys message strings by a
 * status-and-reason pair and fills a deadline into some messages. All tables are built during
 * class initialization in textual order.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.SparseArray;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.Order;

public final class OrderStatusUtils {

    private OrderStatusUtils() {
    }

    /**
     * True only for 11, the one entry of waitingPayStatuses; contains boxes the int to an Integer
     * and compares it with equals.
     */
    public static boolean isOnlineNotPaid(int status) {
        return waitingPayStatuses.contains(status);
    }

    /**
     * True only for 41, which has no statusInfos entry, so getStatusInfo returns INVALID for it.
     */
    public static boolean isPendingReview(int status) {
        return STATUS_SPECIAL_41 == status;
    }

    public static boolean isSpecial77(int status) {
        return status == STATUS_77;
    }

    /**
     * Covers 10, 12, 20 and 22, so the two undelivered codes also count here.
     */
    public static boolean isUnconfirmed(int status) {
        return unconfirmedStatuses.contains(status);
    }

    /**
     * Drops 22 from the unconfirmed set and leaves 10, 12 and 20; for example, 22 gives false even
     * though isUnconfirmed(22) is true.
     */
    public static boolean isUnconfirmedNotUndelivered(int status) {
        return status != OrderStatusUtils.STATUS_UNDELIVERED_CONFIRMED
                && OrderStatusUtils.isUnconfirmed(status);
    }

    public static boolean isDelivering(int status) {
        return deliveringStatuses.contains(status);
    }

    /**
     * Excludes only 32, so 30, 33 and 36 still return true.
     */
    public static boolean isDeliveringNotOther(int status) {
        return status != OrderStatusUtils.STATUS_DELIVERING_CANCEL_REJECTED
                && OrderStatusUtils.isDelivering(status);
    }

    /**
     * Matches -1, 31, 21, -10, -11 and -12, so the processing codes 21 and 31 count as cancel
     * statuses.
     */
    public static boolean isCancelStatus(int status) {
        return cancelStatuses.contains(status);
    }

    public static boolean isCancelProcessing(int status) {
        return status == STATUS_CANCEL_PROCESSING_DELIVERING || status == STATUS_CANCEL_PROCESSING;
    }

    /**
     * Uses explicit comparisons rather than a list, so closed here means -1, 22, -10, 32, 33, 35,
     * 36, -11, -12, 21 or 31, and 50 is not included.
     */
    public static boolean isClosed(int status) {
        return status == STATUS_CANCELED
                || status == STATUS_UNDELIVERED_CONFIRMED
                || status == STATUS_REFUNDING
                || status == STATUS_DELIVERING_CANCEL_REJECTED
                || status == STATUS_DELIVERING_OTHER
                || status == STATUS_35
                || status == STATUS_36
                || status == STATUS_REFUND_SUCCESS
                || status == STATUS_REFUND_FAILED
                || isCancelProcessing(status);
    }

    /**
     * True for 30, 32, 31, -10, -11, -12 and 50; 20 and 33 return false.
     */
    public static boolean isDeliveryOrRefund(int status) {
        return status == STATUS_DELIVERING
                || status == STATUS_DELIVERING_CANCEL_REJECTED
                || status == STATUS_CANCEL_PROCESSING_DELIVERING
                || status == STATUS_REFUNDING
                || status == STATUS_REFUND_SUCCESS
                || status == STATUS_REFUND_FAILED
                || status == STATUS_COMPLETE;
    }

    public static boolean isPendingPayOrConfirm(int status) {
        return status == STATUS_ONLINE_NOT_PAID
                || status == STATUS_UNCONFIRMED
                || status == STATUS_UNCONFIRMED_PAID;
    }

    public static boolean isInDelivery(int status) {
        return status == STATUS_UNDELIVERED || status == STATUS_DELIVERING;
    }

    /**
     * SparseArray.get returns null for a missing key, and that null is replaced by the shared
     * INVALID entry; 0, 33, 35, 36, 41 and 77 take this path.
     */
    public static OrderStatusInfo getStatusInfo(int status) {
        OrderStatusInfo statusInfo = statusInfos.get(status);
        if (statusInfo == null) {
            statusInfo = OrderStatusInfo.INVALID;
        }
        return statusInfo;
    }

    /**
     * Maps a status combined with a reason to a message string, and fills a deadline into some
     * messages; keys built with reason 0 carry no specific reason.
     */
    public static class OrderMessage {

        /**
         * Reason codes combined with a status through toKey; the table uses several of 100 to 108
         * with the cancel and refund statuses.
         */
        public static final int REASON_CANCEL_BY_USER = 100;
        public static final int REASON_CANCEL_REJECTED_BY_SUPPLIER = 101;
        public static final int REASON_CANCEL_REJECTED_BY_OP = 102;
        public static final int REASON_CANCEL_REJECTED_BY_SYSTEM = 103;
        public static final int REASON_104 = 104;
        public static final int REASON_CONFIRM_CANCEL = 105;
        public static final int REASON_106 = 106;
        public static final int REASON_REFUND_SUCCESS = 107;
        public static final int REASON_REFUND_FAILED = 108;

        public static final int REASON_200 = 200;
        public static final int REASON_201 = 201;
        public static final int REASON_202 = 202;
        public static final int REASON_203 = 203;
        public static final int REASON_204 = 204;
        public static final int REASON_205 = 205;

        public static final int REASON_300 = 300;

        /**
         * formatMessage reads REASON_30 as a number of minutes and REASON_48 as a number of hours,
         * not as table keys.
         */
        public static final int REASON_30 = 30;
        public static final int REASON_48 = 48;

        /**
         * Prints a four-digit year, month and day, each followed by its unit character, then the
         * time in 24-hour form, using the device locale.
         */
        public static final DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日, HH:mm", Locale.getDefault());

        public static final SparseArray<Integer> messageResIds = new SparseArray<>();

        static {
            // Every key comes from toKey; for example, toKey(STATUS_CANCELED,
            // REASON_CANCEL_BY_USER) is -1 + 100 * 100 = 9999.
            messageResIds.put(toKey(STATUS_CANCELED, REASON_CANCEL_BY_USER), R.string.order_message_cancel_by_user);
            messageResIds.put(toKey(STATUS_CANCELED, REASON_CANCEL_REJECTED_BY_SUPPLIER), R.string.order_message_cancel_rejected_by_supplier);
            messageResIds.put(toKey(STATUS_CANCELED, REASON_CANCEL_REJECTED_BY_OP), R.string.order_message_cancel_rejected_by_op);
            messageResIds.put(toKey(STATUS_CANCELED, REASON_CANCEL_REJECTED_BY_SYSTEM), R.string.order_message_cancel_rejected_by_system);
            messageResIds.put(toKey(STATUS_CANCELED, REASON_CONFIRM_CANCEL), R.string.order_message_confirm_cancel);

            messageResIds.put(toKey(STATUS_ONLINE_NOT_PAID, 0), R.string.order_message_cancel_when);

            messageResIds.put(toKey(STATUS_UNCONFIRMED, 0), R.string.order_message_unconfirmed);
            messageResIds.put(toKey(STATUS_UNCONFIRMED_PAID, 0), R.string.order_message_unconfirmed);

            // With status 20, only reasons 202, 201 and 300 have an entry, and all three share one
            // message.
            messageResIds.put(toKey(STATUS_UNDELIVERED, REASON_202), R.string.order_message_confirmed);
            messageResIds.put(toKey(STATUS_UNDELIVERED, REASON_201), R.string.order_message_confirmed);
            messageResIds.put(toKey(STATUS_UNDELIVERED, REASON_300), R.string.order_message_confirmed);

            messageResIds.put(toKey(STATUS_UNDELIVERED_CONFIRMED, 0), R.string.order_message_undelivered_cancel_rejected_by_supplier);

            messageResIds.put(toKey(STATUS_CANCEL_PROCESSING, 0), R.string.order_message_cancel_processing);

            messageResIds.put(toKey(STATUS_CANCEL_PROCESSING_DELIVERING, 0), R.string.order_message_cancel_processing);

            messageResIds.put(toKey(STATUS_DELIVERING, 0), R.string.order_message_auto_confirm);

            messageResIds.put(toKey(STATUS_DELIVERING_CANCEL_REJECTED, 0), R.string.order_message_undelivered_cancel_rejected_by_supplier);

            // Refunding (-10) reuses four cancel reasons with strings different from those of
            // status -1; reason 105 gives key -10 + 10500 = 10490.
            messageResIds.put(toKey(STATUS_REFUNDING, REASON_CONFIRM_CANCEL), R.string.order_message_confirm_cancel_online);
            messageResIds.put(toKey(STATUS_REFUNDING, REASON_CANCEL_BY_USER), R.string.order_message_canceled_by_user);
            messageResIds.put(toKey(STATUS_REFUNDING, REASON_CANCEL_REJECTED_BY_SUPPLIER), R.string.order_message_canceled_by_supplier);
            messageResIds.put(toKey(STATUS_REFUNDING, REASON_CANCEL_REJECTED_BY_OP), R.string.order_message_canceled_by_system);

            messageResIds.put(toKey(STATUS_REFUND_SUCCESS, REASON_REFUND_SUCCESS), R.string.order_message_refund_success);
            messageResIds.put(toKey(STATUS_REFUND_FAILED, REASON_REFUND_FAILED), R.string.order_message_refund_failed);

            messageResIds.put(toKey(STATUS_COMPLETE, 0), R.string.order_message_complete);
        }

        /**
         * Packs the pair into one int. Two pairs can share a key only if their statuses differ by
         * a multiple of 100, and every status in the table lies between -12 and 50, so the keys
         * stay distinct. Status 30 with reason 0 gives key 30.
         */
        private static int toKey(int status, int reason) {
            return status + reason * 100;
        }

        private OrderMessage() {

        }

        /**
         * For status 11 it adds 30 minutes to createdAt, and for status 30 it adds 48 hours to
         * receiveAt, then puts the formatted date into msg with String.format; any other status
         * returns msg unchanged. new Date(long) treats both values as epoch milliseconds.
         */
        private static String formatMessage(String msg, Order order) {
            Calendar calendar = Calendar.getInstance();
            if (order.getStatus() == STATUS_ONLINE_NOT_PAID) {
                calendar.setTime(new Date(order.getCreatedAt()));
                calendar.add(Calendar.MINUTE, REASON_30);
                msg = String.format(msg, dateFormat.format(calendar.getTime()));

            } else if (order.getStatus() == STATUS_DELIVERING) {
                calendar.setTime(new Date(order.getReceiveAt()));
                calendar.add(Calendar.HOUR_OF_DAY, REASON_48);
                msg = String.format(msg, dateFormat.format(calendar.getTime()));
            }
            return msg;
        }

    }

    /**
     * Holds a title string id, a description string id and an icon drawable id for one status;
     * only the two cancel-processing entries use different strings for title and description.
     */
    public static class OrderStatusInfo {

        /**
         * getStatusInfo returns this one instance for every unmapped code, and its fields are
         * public and mutable, so changing them changes the result for all such codes.
         */
        public static final OrderStatusInfo INVALID = new OrderStatusInfo(R.string.order_status_invalid, R.string.order_status_invalid, R.drawable.icon_order_canceled);

        @StringRes
        public int titleRes;
        @StringRes
        public int descRes;
        @DrawableRes
        public int iconRes;

        public OrderStatusInfo(@StringRes int titleRes, @StringRes int descRes, @DrawableRes int iconRes) {
            this.titleRes = titleRes;
            this.descRes = descRes;
            this.iconRes = iconRes;
        }

        @StringRes
        public int getTitleRes() {
            return titleRes;
        }

        @StringRes
        public int getDescRes() {
            return descRes;
        }

        @DrawableRes
        public int getIconRes() {
            return iconRes;
        }
    }

    /**
     * Keyed by status code; filled by the static block below and read here by getStatusInfo.
     */
    public static final SparseArray<OrderStatusInfo> statusInfos = new SparseArray<>();

    public static final int STATUS_INITIAL = 0;

    public static final int STATUS_ONLINE_NOT_PAID = 11;

    public static final int STATUS_UNCONFIRMED = 10;
    public static final int STATUS_UNCONFIRMED_PAID = 12;

    public static final int STATUS_UNDELIVERED = 20;
    public static final int STATUS_UNDELIVERED_CONFIRMED = 22;

    public static final int STATUS_DELIVERING = 30;
    public static final int STATUS_DELIVERING_CANCEL_REJECTED = 32;
    public static final int STATUS_DELIVERING_OTHER = 33;

    public static final int STATUS_CANCELED = -1;
    public static final int STATUS_REFUNDING = -10;
    public static final int STATUS_REFUND_SUCCESS = -11;
    public static final int STATUS_REFUND_FAILED = -12;

    public static final int STATUS_CANCEL_PROCESSING_DELIVERING = 31;
    public static final int STATUS_CANCEL_PROCESSING = 21;

    public static final int STATUS_35 = 35;
    public static final int STATUS_36 = 36;

    public static final int STATUS_COMPLETE = 50;
    public static final int STATUS_77 = 77;
    public static final int STATUS_90 = 90;
    public static final int STATUS_100 = 100;
    public static final int STATUS_SPECIAL_41 = 41;
    public static final int STATUS_360 = 360;

    public static final int STATUS_UNKNOWN = -2;

    static {
        // Fourteen codes get entries; pairs such as 10 and 12, or 20 and 22, share resources but
        // are stored as separate instances.
        statusInfos.put(STATUS_ONLINE_NOT_PAID, new OrderStatusInfo(R.string.order_status_online_not_paid, R.string.order_status_online_not_paid, R.drawable.icon_order_waiting_pay));

        statusInfos.put(STATUS_UNCONFIRMED, new OrderStatusInfo(R.string.order_status_unconfirmed, R.string.order_status_unconfirmed, R.drawable.icon_order_unconfirmed));
        statusInfos.put(STATUS_UNCONFIRMED_PAID, new OrderStatusInfo(R.string.order_status_unconfirmed, R.string.order_status_unconfirmed, R.drawable.icon_order_unconfirmed));

        statusInfos.put(STATUS_UNDELIVERED, new OrderStatusInfo(R.string.order_status_undelivered, R.string.order_status_undelivered, R.drawable.icon_order_waiting_delivering));
        statusInfos.put(STATUS_UNDELIVERED_CONFIRMED, new OrderStatusInfo(R.string.order_status_undelivered, R.string.order_status_undelivered, R.drawable.icon_order_waiting_delivering));

        statusInfos.put(STATUS_DELIVERING, new OrderStatusInfo(R.string.order_status_delivering, R.string.order_status_delivering, R.drawable.icon_order_delivering));
        statusInfos.put(STATUS_DELIVERING_CANCEL_REJECTED, new OrderStatusInfo(R.string.order_status_delivering, R.string.order_status_delivering, R.drawable.icon_order_delivering));

        statusInfos.put(STATUS_CANCELED, new OrderStatusInfo(R.string.order_status_canceled, R.string.order_status_canceled, R.drawable.icon_order_canceled));

        statusInfos.put(STATUS_CANCEL_PROCESSING_DELIVERING, new OrderStatusInfo(R.string.order_status_cancel_processing, R.string.order_status_cancel_processing_detail, R.drawable.icon_order_cancel_processing));
        statusInfos.put(STATUS_CANCEL_PROCESSING, new OrderStatusInfo(R.string.order_status_cancel_processing, R.string.order_status_cancel_processing_detail, R.drawable.icon_order_cancel_processing));

        statusInfos.put(STATUS_REFUNDING, new OrderStatusInfo(R.string.order_status_refunding, R.string.order_status_refunding, R.drawable.icon_order_canceled));
        statusInfos.put(STATUS_REFUND_SUCCESS, new OrderStatusInfo(R.string.order_status_refund_success, R.string.order_status_refund_success, R.drawable.icon_order_refund_success));
        statusInfos.put(STATUS_REFUND_FAILED, new OrderStatusInfo(R.string.order_status_refund_failed, R.string.order_status_refund_failed, R.drawable.icon_order_refund_failed));

        statusInfos.put(STATUS_COMPLETE, new OrderStatusInfo(R.string.order_status_complete, R.string.order_status_complete, R.drawable.icon_order_complete));
    }

    /**
     * Arrays.asList returns fixed-size lists, so add or remove on them throws
     * UnsupportedOperationException.
     */
    public static final List<Integer> waitingPayStatuses = Arrays.asList(STATUS_ONLINE_NOT_PAID);
    public static final List<Integer> unconfirmedStatuses = Arrays.asList(STATUS_UNCONFIRMED, STATUS_UNCONFIRMED_PAID, STATUS_UNDELIVERED, STATUS_UNDELIVERED_CONFIRMED);
    public static final List<Integer> deliveringStatuses = Arrays.asList(STATUS_DELIVERING, STATUS_DELIVERING_CANCEL_REJECTED, STATUS_DELIVERING_OTHER, STATUS_36);
    public static final List<Integer> cancelStatuses = Arrays.asList(STATUS_CANCELED, STATUS_CANCEL_PROCESSING_DELIVERING, STATUS_CANCEL_PROCESSING, STATUS_REFUNDING, STATUS_REFUND_SUCCESS, STATUS_REFUND_FAILED);

    /**
     * Filled from the four lists plus 50, which gives 16 distinct codes in the order they are
     * added.
     */
    public static final List<Integer> allStatuses = new ArrayList<>();

    static {
        // This block has to follow the list declarations, because static initializers run in
        // textual order; placed earlier, it would read null lists and class initialization would
        // fail.
        allStatuses.addAll(waitingPayStatuses);
        allStatuses.addAll(unconfirmedStatuses);
        allStatuses.addAll(deliveringStatuses);
        allStatuses.addAll(cancelStatuses);
        allStatuses.add(STATUS_COMPLETE);
    }

}
