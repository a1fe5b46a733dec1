package app.ui.base;

import androidx.lifecycle.c1_2;

import app.ui.bridge.i0_2;
import app.ui.bridge.j0_2;

public class SharedEventViewModel extends c1_2 {
   public final i0_2 events = j0_2.a(Integer.MAX_VALUE, 5);
}
