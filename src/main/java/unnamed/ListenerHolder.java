package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ListenerHolder {

   public final AtomicBoolean done = new AtomicBoolean(false);
   public nd6 listener;

   // The argument is ignored; the holder is always marked as done.
   public final void markDone(boolean value) {
      this.done.set(true);
   }

   public final boolean isDone() {
      return this.done.get();
   }

   public final nd6 getListener() {
      return this.listener;
   }

   public final void setListener(nd6 listener) {
      this.listener = listener;
   }
}
