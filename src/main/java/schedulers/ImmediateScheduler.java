package schedulers;

 /**
  * Holds no state of its own and is shared through INSTANCE.
  */
 public final class ImmediateScheduler extends m5.a_2 {

    /** The singleton instance. */
    public static final ImmediateScheduler INSTANCE = new ImmediateScheduler();

}
