/*
 * Abstract listener that can repeat its latest update on a java.util.Timer. When count is greater
 * than 0, each CheckStartTimer stores the key and content, cancels any running timer, and
 * schedules a task every millisecond ms that calls observerUpData again. The task cancels itself
 * once its run counter reaches count, and notifyTaskSuccessed stops it early. The repeated
 * callbacks run on the Timer thread, not the main thread.
 */
package me.ele.config.freya;

import java.util.Timer;
import java.util.TimerTask;

public  abstract class ObserverListener implements IndexObserver.ObserverListener {


    private  int count=0;
    private  int millisecond;

    private Timer mTimer;
    private String mMsgKey;
    private Object mContent;


    /**
     * 无参构造
     * 不包含定时器
     */
    public ObserverListener() {
        // With count 0, isNeedTimer is false and no timer is ever started.
        this(0,0);
    }


    /**
     * 包含定时器
     * @param count  定时次数
     * @param millisecond  定时毫秒大小
     */
    public ObserverListener(int count, int millisecond) {
        setTimer(count,millisecond);
    }

    private boolean isNeedTimer(){
        return count>0;
    }


    /**
     * 停止定时器
     */
    private synchronized void removeTimer(){
        if(mTimer!=null)mTimer.cancel();
        mTimer=null;
    }


    /* 开启定时器*/
    private synchronized void startTimer(){
       // The task keeps its own timer reference so that it can cancel itself. It clears mTimer
       // only if mTimer still points to this timer, so a newer timer started by a later update is
       // not dropped.
       final Timer timer=new Timer();
       mTimer=timer;

       // Every run calls observerUpData, including the run that cancels the timer. With count 2,
       // the repeats happen at icount 0, 1 and 2, which is three extra calls. When count > 0,
       // millisecond must be positive, because Timer.schedule rejects a non-positive period.
       mTimer.schedule(new TimerTask() {
            private  int icount=0;
            @Override
            public void run() {

                if(icount>=count){
                    // 停止定时器
                    timer.cancel();
                    synchronized (ObserverListener.this){
                        if(mTimer==timer)mTimer=null;
                    }
                }
               observerUpData(mMsgKey,mContent);
               ++icount;
            }
        },millisecond/*延时*/,millisecond);/* 频率*/
    }

    /**
     * 开始基本期限
     * 如果判定需要启动定时器
     */
    public void CheckStartTimer(String eventKey, final Object content){
         // The content is stored before the restart, so the new timer repeats the newest message.
         // Any earlier timer is always cancelled, even when no timer is needed any more.
         setMsgData(eventKey,content);
        removeTimer();
        if(isNeedTimer()){
            startTimer();
        }
    }
    private void setMsgData(String eventKey, final Object content) {
        this.mMsgKey=eventKey;
        this.mContent=content;
    }

    /**
     * 设置定时器
     * @param count 次数
     * @param millisecond 毫秒
     * @return
     */
    public ObserverListener setTimer(int count,int millisecond){
        // A running task reads count on each run, so a new count takes effect on its next run. A
        // new interval applies only to the next timer started.
        this.count=count;
        this.millisecond=millisecond;
        return this;
    }

    /**
     * 当监听任务完成后
     * 回掉到这
     * 如果需要可以调用
     * 如果判定包含定时器
     * 请务必调用此函数
     * 表示任务已完成可以
     * 停止定时器
     */
    public void notifyTaskSuccessed(){
        if(isNeedTimer()){
            removeTimer();
        }
    }

    @Override
    public abstract void observerUpData(String eventKey, Object msg);


}
