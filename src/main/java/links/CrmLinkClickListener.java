package links;

import android.content.Context;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;
import com.peltato.console.R;
import com.peltato.console.presentation.scan.ScanFragment;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import app.chat.ScanItemAction;
import app.ui.binding.ScanBinding;
import camera.QrFrameAnalyzer;
import camera.ScanSession;
import camera.Scanner;
import kotlin.Unit;

/**
 * Runs on the main thread once the camera provider future is done (kind 2, ScanFragment): binds
 * the preview and the QR frame analysis to the screen's view lifecycle with the back camera, and
 * keeps the camera, its provider and the session on the fragment. When the provider or the camera
 * cannot be had, the camera is marked unavailable and the screen says so.
 */
public final class CrmLinkClickListener implements Runnable {
    public final ScanFragment fragment;
    public final ListenableFuture future;
    public final Context context;
    public final int kind;

    public CrmLinkClickListener(ScanFragment fragment, ListenableFuture future, Context context, int kind) {
        this.fragment = fragment;
        this.future = future;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        ScanFragment fragment = this.fragment;
        // The view may have gone while the provider was starting; the next resume opens again.
        if (fragment.binding == null || fragment.getView() == null || fragment.scanSession != null) {
            return;
        }
        ProcessCameraProvider provider;
        try {
            provider = (ProcessCameraProvider) future.get();
        } catch (ExecutionException | InterruptedException | CancellationException e) {
            showUnavailable(fragment);
            return;
        }
        ScanBinding binding = (ScanBinding) fragment.binding;
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());
        ImageAnalysis analysis = new ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build();
        if (fragment.cameraExecutor == null) {
            fragment.cameraExecutor = Executors.newSingleThreadExecutor();
        }
        ScanItemAction onText = new ScanItemAction(fragment, 1);
        analysis.setAnalyzer(fragment.cameraExecutor, new QrFrameAnalyzer(text -> {
            // Frames still being read when the view goes are dropped.
            if (fragment.binding != null) {
                onText.invoke(text);
            }
            return Unit.INSTANCE;
        }));
        try {
            provider.unbindAll();
            Camera camera = provider.bindToLifecycle(fragment.getViewLifecycleOwner(), CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis);
            fragment.cameraProvider = provider;
            fragment.camera = camera;
            fragment.scanner = new Scanner(camera);
            fragment.scanSession = new ScanSession(provider, preview, analysis);
            fragment.updateButtonTints();
        } catch (RuntimeException e) {
            // No back camera, or the camera is in use elsewhere.
            analysis.clearAnalyzer();
            showUnavailable(fragment);
        }
    }

    private static void showUnavailable(ScanFragment fragment) {
        fragment.cameraUnavailable = true;
        if (fragment.binding == null) {
            return;
        }
        ScanBinding binding = (ScanBinding) fragment.binding;
        binding.previewView.setVisibility(View.GONE);
        binding.errorView.setText(R.string.scan_camera_unavailable);
        binding.errorView.setVisibility(View.VISIBLE);
    }
}
