package schedulers;

import sdk.scheduler.Scheduler;

 /**
  * Scheduler subclass with no members of its own, shared through one INSTANCE.
  */
 public final class ImmediateScheduler extends Scheduler {

    /** The singleton instance. */
    public static final ImmediateScheduler INSTANCE = new ImmediateScheduler();

}
