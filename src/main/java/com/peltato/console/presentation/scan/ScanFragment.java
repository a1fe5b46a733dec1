/*
 * Runs a camera scan screen. On each resume it re-checks the camera permission, asks for it at
 * most once, and switches between the live preview and a permission-denied notice. Once permission
 * is granted and no session exists, it gets a camera provider through a future shared process-wide
 * on ScanSession.INSTANCE. It then posts the mapped result to a listener on the main thread.
 * onDestroyView closes the session, shuts the camera executor and drops camera references, so a
 * recreated view starts a new session; the torch button's colours follow torchOn.
 */
package com.peltato.console.presentation.scan;

import adapters.FunctionAdapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import kotlin.Result;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import app.ui.binding.ScanBinding;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import callbacks.ContextSource;
import app.dispatch2.MultiplexedCallback;
import kotlin.ResultKt;

import camera.ScanSession;
import camera.Scanner;

import camerainit.SessionInitTask;

import com.peltato.console.R;

import androidx.activity.result.contract.ActivityResultContracts;

import app.device.DeviceUtils;

import functions.ContextFunction;

import androidx.camera.core.impl.utils.futures.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function3;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.LazyKt;

import links.CrmLinkClickListener;


import app.chat.DispatchLambda;
import app.chat.FragmentSupplier;
import app.chat.ScanBindingInflater;
import app.chat.ScanClickListener;
import app.chat.ScanFragmentBase;
import app.chat.ScanItemAction;
import app.chat.ViewModelLambda;

import app.login.AccountUiState;

import tickets.TicketListLoaded;

import uitools.ClickBinder;
import java.util.concurrent.Executor;

import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseViewModel;

import app.chats.ApiKeysViewModel2;

public final class ScanFragment extends ScanFragmentBase<AccountUiState, ScanBinding, ApiKeysViewModel2> {
   public Scanner scanner;
   /**
    * This class only ever resets it to null, in onDestroyView. While it is non-null,
    * checkCameraPermission does not start another camera session.
    */
   public ScanSession scanSession;
   public ExecutorService cameraExecutor;
   public boolean torchOn;
   /**
    * When true, checkCameraPermission never starts the camera, even with permission granted.
    * onDestroyView leaves it unchanged.
    */
   public boolean cameraUnavailable;
   public TicketListLoaded pendingLoad;
   public TicketListLoaded activeLoad;
   public final ActivityResultLauncher permissionLauncher;
   /**
    * Set just before the first permission request, so later checks show the denied notice instead
    * of asking again.
    */
   public boolean cameraPermissionRequested;
   // The bound camera, its provider, and the job that hides the "not ours" notice again, as the
   // camera listener (links.CrmLinkClickListener) sets them and the scan callbacks
   // (ActionRunnable case 5) read them.
   public androidx.camera.core.Camera camera;
   public androidx.camera.lifecycle.ProcessCameraProvider cameraProvider;
   public kotlinx.coroutines.Job timeoutJob;
   public final ScanBindingInflater uiState = ScanBindingInflater.INFLATER;
   public final ViewModelLazy viewModel$delegate;

   public ScanFragment() {
      super();
      // The fragment itself is the view model owner, wrapped in a non-synchronized lazy.
      // ViewModelLazy resolves the ApiKeysViewModel2 only when createViewModel first calls
      // getValue.
      final FragmentSupplier owner = new FragmentSupplier(0, this);
      final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentSupplier(1, owner));
      this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ApiKeysViewModel2.class), new ViewModelLambda(ownerLazy, 0), new DispatchLambda(this, 0, ownerLazy), new ViewModelLambda(ownerLazy, 1));
      // Registered in the constructor because the Activity Result API requires registration before
      // the fragment is created. The grant or denial is delivered to a MultiplexedCallback.
      this.permissionLauncher = (ActivityResultLauncher) this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MultiplexedCallback(4, this));
   }

   @Override
   public final Function3 createBindingInflater() {
      return this.uiState;
   }

   @Override
   public final BaseViewModel createViewModel() {
      return (ApiKeysViewModel2) this.viewModel$delegate.getValue();
   }

   @Override
   public final void setUpViews() {
      ViewBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((TextView) ((ScanBinding) binding).toolbar.titleView).setText(R.string.scan_title);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      TextView hintView = ((ScanBinding) binding).hintView;
      String host = getConsoleHost();
      // A null host becomes an empty string, so the format argument is never null.
      hintView.setText(this.getString(R.string.scan_hint_title, host == null ? "" : host));
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((ScanBinding) binding).previewView.setKeepScreenOn(true);
   }

   @Override
   public final void setUpListeners() {
      ViewBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((ImageButton) ((ScanBinding) binding).toolbar.backButton).setOnClickListener(new ScanClickListener(this, 0));
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ClickBinder.bindClick(((ScanBinding) binding).statusView, new ScanItemAction(this, 0));
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((ScanBinding) binding).torchButton.setOnClickListener(new ScanClickListener(this, 1));
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Checking on every resume means that coming back from the permission dialog or from system
      // settings re-evaluates the state. The camera then starts if it became available.
      this.checkCameraPermission();
   }

   @Override
   public final void onDestroyView() {
      // The session is closed and nulled first so that a recreated view sees scanSession == null
      // in checkCameraPermission and builds a new one.
      ScanSession session = this.scanSession;
      if (session != null) {
         session.close();
      }

      this.scanSession = null;
      this.scanner = null;
      this.camera = null;
      this.cameraProvider = null;
      ExecutorService executor = this.cameraExecutor;
      if (executor != null) {
         executor.shutdown();
      }

      this.cameraExecutor = null;
      // Resetting the flag means a recreated view starts with the torch off.
      this.torchOn = false;
      super.onDestroyView();
   }

   public final void checkCameraPermission() {
      // Does nothing while the fragment is detached, since requireContext would throw.
      if (this.getHost() != null) {
         boolean granted = DeviceUtils.checkSelfPermission(this.requireContext(), "android.permission.CAMERA") == 0;
         // Ask only once; after that the denied state is shown.
         if (!granted && !this.cameraPermissionRequested) {
            this.cameraPermissionRequested = true;
            // Example: the first resume without permission sets the flag, launches the request and
            // returns before touching any view. A later resume, still without permission, falls
            // through with granted false, hiding the preview (GONE) and showing the denied notice
            // (VISIBLE).
            this.permissionLauncher.launch("android.permission.CAMERA");
            return;
         }

         ViewBinding binding = this.binding;
         Intrinsics.checkNotNull(binding);
         ((ScanBinding) binding).previewView.setVisibility(granted ? 0 : 8);
         binding = this.binding;
         Intrinsics.checkNotNull(binding);
         ((ScanBinding) binding).permissionDenied.setVisibility(granted ? 8 : 0);
         // All three conditions must hold: permission granted, no open session, and the camera not
         // marked unavailable.
         if (granted && this.scanSession == null && !this.cameraUnavailable) {
            final Context ctx = this.requireContext();
            ScanSession session = ScanSession.INSTANCE;
            ListenableFuture providerFuture;
            // The provider future is created once and shared.
            synchronized (session.lock) {
               providerFuture = session.providerFuture;
               if (providerFuture == null) {
                  ContextSource source = new ContextSource(ctx);
                  // Only the first caller builds the future, from a SessionInitTask over its
                  // context. Later callers reuse it, so the provider is set up once.
                  providerFuture = CallbackToFutureAdapter.getFuture(new SessionInitTask(session, 8, source));
                  session.providerFuture = providerFuture;
               }
            }
            ContextFunction contextFunction = new ContextFunction(3, ctx);
            MultiplexedCallback mapper = new MultiplexedCallback(16, contextFunction);
            Executor executor = CameraXExecutors.directExecutor();
            // The mapping runs on whichever thread completes the future (direct executor). The
            // listener below is posted to the main thread so it can touch views and fields.
            ListenableFuture result = Futures.transform(providerFuture, new FunctionAdapter(11, mapper), executor);
            result.addListener(new CrmLinkClickListener(this, result, ctx, 2), DeviceUtils.getMainThreadExecutor(ctx));
         }
      }

   }

   /**
    * With the torch on, the button gets a white background and a black icon; with it off, the
    * media scrim background and a white icon. Call this after changing torchOn.
    */
   public final void updateButtonTints() {
      boolean active = this.torchOn;
      ViewBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((ScanBinding) binding).torchButton.setBackgroundTintList(DeviceUtils.loadColorStateList(this.requireContext(), active ? android.R.color.white : R.color.media_scrim));
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      ((ScanBinding) binding).torchButton.setImageTintList(DeviceUtils.loadColorStateList(this.requireContext(), active ? android.R.color.black : android.R.color.white));
   }

   // Host shown in the scan hint, or null when it can't be parsed.
   public static String getConsoleHost() {
      Object host;
      try {
         // A parse failure is captured as a Result.Failure instead of being thrown. The hint then
         // falls back to an empty host.
         host = Uri.parse("https://console.example").getHost();
      } catch (Throwable error) {
         host = ResultKt.createFailure(error);
      }

      return (String) (host instanceof Result.Failure ? null : host);
   }
}
