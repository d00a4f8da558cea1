/*
 * Runs order-related work on the IntentService worker thread and keeps per-order countdowns.
 * Callers queue a request with launch, passing an order id and a type. onHandleIntent acts only on
 * TYPE_ORDER_NUM, which requests signed orders, stores the reported total under "order_num" and
 * broadcasts a notice. Countdown tasks sit in a static map keyed by order id, so getRemaining can
 * read them from any caller; each task ticks once a second and removes itself at zero.
 */
package com.myapp.weimilan.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.util.MilanLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class OrderService extends IntentService {

    private static final String ACTION_ORDER = "com.open.vmilan.intentservice.action.Order";

    public static final String EXTRA_ID = "com.open.vmilan.intentservice.extra.Id";
    public static final String EXTRA_TYPE = "com.open.vmilan.intentservice.extra.type";
    public static final int TYPE_COUNTDOWN = 1024;
    public static final int TYPE_REFRESH = 1025;
    public static final int TYPE_ORDER_NUM = 1026;

    /**
     * Shared by all instances and Timer threads: an entry is added when a countdown starts and
     * removed by the task itself when it reaches zero.
     */
    static Map<Integer, CountdownTask> countdownTasks = new HashMap<>();

    private Handler handler = new Handler();

    public OrderService() {
        super(ACTION_ORDER);
    }

    private void startCountdown(final int id) {
        // Order id 0 starts no timer and adds no map entry.
        if (id == 0) {
            return;
        }
        // Each countdown gets its own Timer so the task can cancel exactly its own timer on
        // expiry; the first tick comes one second after scheduling.
        final Timer timer = new Timer();
        CountdownTask countdownTask = new CountdownTask(timer, id);
        countdownTasks.put(id, countdownTask);
        //每1000毫秒（1秒）执行一次
        timer.schedule(countdownTask, 1000, 1000);
    }

    private void startCountdownFrom(final int id, final int sec) {
        if (id == 0) {
            return;
        }
        final Timer timer = new Timer();
        CountdownTask countdownTask = new CountdownTask(timer, id, sec);
        countdownTasks.put(id, countdownTask);
        //每1000毫秒（1秒）执行一次
        timer.schedule(countdownTask, 1000, 1000);
    }

    private void refreshUnread(int orderId) {
        int userId = UserSessionManager.getInstance().checkLogin(this);
        if (userId == 0) {
            return;
        }
    }

    private void fetchOrderCount(int orderId) {
        int userId = UserSessionManager.getInstance().getInt("userId", 0);
        // A missing userId reads as 0, and then no request is sent.
        if (userId == 0) {
            return;
        }
        // Asks for page 1 using the static nextId, which holds 1 here; on failure nothing is
        // stored or broadcast.
        ApiClient.getInstance().requestSignedOrders(1, nextId, userId, new NetBeanCallback() {
            @Override
            public void onSuccess(int requestId, BaseBean response) {
                int total = response.getData().more.getTotal();
                UserSessionManager.getInstance().putInt("order_num", total);

                // The broadcast carries TYPE_ORDER_NUM and the order id from the request, not the
                // total; the total itself is only written to the session store.
                Intent intent = new Intent("com.open.vmilan.MainReceiver");
                intent.putExtra(EXTRA_TYPE, TYPE_ORDER_NUM);
                intent.putExtra(EXTRA_ID, orderId);
                OrderService.this.getApplicationContext().sendBroadcast(intent);

            }

            @Override
            public void onFail(int requestId) {
            }
        });
    }

    /**
     * Returns -1 when the order has no countdown, either because none was started or because it
     * reached zero and removed itself.
     */
    public static int getRemaining(int orderId) {
        CountdownTask countdownTask = countdownTasks.get(orderId);
        if (countdownTask == null) {
            return -1;
        } else {
            return countdownTask.getRemaining();
        }
    }

    private static int nextId = 1;

    /**
     * Uses an explicit intent; IntentService handles queued intents one at a time on its worker
     * thread.
     */
    public static void launch(Context context, int orderId, int type) {
        Intent intent = new Intent(context, OrderService.class);
        intent.setAction(ACTION_ORDER);
        intent.putExtra(EXTRA_ID, orderId);
        intent.putExtra(EXTRA_TYPE, type);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            // A missing id or type extra reads as 0, and type 0 falls to the default branch and
            // does nothing.
            final int id = intent.getIntExtra(EXTRA_ID, 0);
            int type = intent.getIntExtra(EXTRA_TYPE, 0);
            switch (type) {
                case TYPE_ORDER_NUM:
                    fetchOrderCount(id);
                    break;
                default:
                    break;
            }
        }
    }

    public class CountdownTask extends TimerTask {

        /**
         * Starts at 3600 seconds, one hour, unless the three-argument constructor overrides it.
         */
        int remaining = 60 * 60;

        Timer timer;
        int orderId;

        public CountdownTask(Timer timer, int orderId) {
            this.timer = timer;
            this.orderId = orderId;
        }

        /**
         * sec sets the starting count; for example 90 reads 89 after the first tick and expires on
         * the ninetieth tick.
         */
        public CountdownTask(Timer timer, int orderId, int sec) {
            this(timer, orderId);
            //回来的时候，根据情况 设置下时间
            remaining = sec;
        }

        public int getRemaining() {
            return remaining;
        }

        @Override
        public void run() {
            // Runs on the Timer thread once a second and decrements before checking, so a task
            // started at 3600 first logs 3599 and stops on the tick that reaches 0.
            remaining--;
            MilanLog.logInfo("订单" + orderId + ": 时间: " + remaining);

            // 如果时间到了 那么取消该定时器
            if (remaining == 0) {
                // Cancelling ends this task's Timer, and removing the entry makes getRemaining
                // report -1 for the order.
                timer.cancel();
                countdownTasks.remove(orderId);
            }
        }
    }
}
