/*
 * Keeps a static list of repeating tasks with their IDs. createTask replaces a task with the same
 * ID in its old slot, and removeTask stops, removes and disposes it. Task.runCallback sets
 * currentTaskId while a callback runs, so code inside the callback can ask which task is running.
 */
package fr.pcsoft.wdjava.scheduler;

import fr.pcsoft.wdjava.core.CallbackTarget;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.ui.champs.fenetre.Window;

import java.util.ArrayList;

public class Scheduler {

	/**
	 * createTask raises this to any explicit ID, so IDs from nextId do not collide with it:
	 * counter 3, then createTask with ID 10, then nextId returns 11.
	 */
	static long idCounter = 0;
    static ArrayList tasks;
    static long currentTaskId = -1;

    public static final synchronized long nextId() {
        return ++idCounter;
    }
    
    public static final synchronized RepeatingTask removeTask(int iTimerId) {
        int iNbAlarm = 0;
        if (tasks != null) {
            for(RepeatingTask alarm : (ArrayList<RepeatingTask>) tasks ) {
                if (alarm.getTaskId() == iTimerId) {
                    alarm.stop();
                    // Removing inside the for-each is followed at once by return, so the iterator
                    // is never advanced after the change.
                    tasks.remove(iNbAlarm);
                    alarm.dispose();
                    return alarm;
                }
                iNbAlarm++;
            }
        }
        return null;
    }

    public static final synchronized RepeatingTask createTask(WDCallback cb, int intervalMs, long taskId, boolean start,int repeatLimit, WDObjet... args) {
        if (tasks == null) {
            tasks = new ArrayList();
        }
        int sz = 0;
        // sz ends at the index of the replaced task, or at the list size if none matched, so the
        // new task takes the old slot or is appended.
        for(RepeatingTask task : (ArrayList<RepeatingTask>) tasks ) {
            if (task.getTaskId() == taskId) {
                task.stop();
                tasks.remove(sz);
                task.dispose();
                break;
            }
            sz++;
        }
        // Capturing the current window lets runCallback remove the task once that window is no
        // longer open.
        final Window win = (Window) WDAppelContexte.getContexte().getCurrentWindow();
        RepeatingTask alarm = new RepeatingTask((int)taskId, intervalMs, cb, win,repeatLimit);
        alarm.setArguments(args);
        tasks.add(sz, alarm);
        idCounter=Math.max(idCounter,taskId);
        if (start) {
        	alarm.start();
        }
        return alarm;
    }

    public static final RepeatingTask createTask(CallbackTarget cb, int intervalMs, long taskId,boolean start, int repeatLimit) {
        return createTask(WDCallback.create(cb,0,true),intervalMs,taskId,start,repeatLimit);
    }

    /**
     * Returns -1 when no task callback is running.
     */
    public static final int getCurrentTaskId() {
        return (int)currentTaskId;
    }

}
