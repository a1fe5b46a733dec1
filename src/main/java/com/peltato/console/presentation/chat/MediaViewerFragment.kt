/*
 * Shows a chat's attachments full screen in a swipeable pager and lets the user save the current
 * one to the gallery or share it. The items (a JSON list) and a media token come in as fragment
 * arguments in onViewCreated. The page-change callbacks keep the title and date in step and pause
 * videos, while playVideo records each started VideoView by page so that pausing and teardown can
 * reach it. Save and share both run through saveToGallery, which downloads into the cache via
 * resolveMediaFile and downloadToCache, renewing the token once if the server refuses it, then
 * either writes the file into MediaStore or opens a share chooser. onResume and onPause swap the
 * host background and bar icon style, and onDestroyView stops every recorded video.
 */
package com.peltato.console.presentation.chat

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.Toast
import android.widget.VideoView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.avatar.MediaTokenRenewer
import app.avatar.MediaUrlResolver
import app.chat2.DateFormats
import app.chat2.InviteHelper
import app.chat3.ChatException
import app.chat3.PageChangeDispatcher
import app.chat3.VideoErrorListener
import app.scroll.LightboxPagerAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peltato.console.R
import com.peltato.console.databinding.FragmentMediaViewerBinding
import com.peltato.console.databinding.ItemMediaPageBinding
import com.peltato.console.model.ui.LightboxItem
import com.peltato.console.model.ui.MessageKind
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject

/**
 * Полноэкранный просмотр изображений и видео: пейджинг по вложениям — ViewPager2 (свайп),
 * «Сохранить» (в галерею) и «Поделиться».
 */
@AndroidEntryPoint
class MediaViewerFragment : Fragment() {

  @Inject lateinit var mediaTokenRenewer: MediaTokenRenewer
  @Inject lateinit var mediaUrlResolver: MediaUrlResolver

  private var _binding: FragmentMediaViewerBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView, so code that can run after the view
   * is gone (coroutine tails, player callbacks) reads _binding instead.
   */
  private val binding get() = _binding!!

  private lateinit var items: List<LightboxItem>
  /**
   * Mutable because resolveMediaFile swaps in a renewed token, so later downloads and mediaToken
   * see the fresh one; it is empty when the "token" argument is missing.
   */
  lateinit var token: String
  /**
   * Entries are added in playVideo and removed on a playback error, so pausing and stopping reach
   * only players that were started.
   */
  @JvmField val videoViews = HashMap<Int, VideoView>()  // страница -> VideoView
  /**
   * The item waiting on the storage permission prompt; it must be set before the launcher fires,
   * because the result callback reads it.
   */
  private var pendingSave: LightboxItem? = null

  /** The items paged through, for the pager's adapter. */
  val pageItems: List<LightboxItem> get() = items

  /** The current media access token, for the pager's adapter. */
  val mediaToken: String get() = token

  /** The items, as the page-change callback ([PageChangeDispatcher], Java) reads them; null till the view is made. */
  @JvmField var lightboxItems: List<LightboxItem>? = null

  /** The view's binding while the view exists, for the video's retry job ([app.chat3.MediaPlaybackJob]). */
  val viewBinding: FragmentMediaViewerBinding? get() = _binding

  /**
   * Registered when the fragment is constructed, as the Activity Result API requires. A grant
   * retries the waiting item as a gallery save, and a denial shows an error toast.
   */
  private val permissionLauncher = registerForActivityResult(
    ActivityResultContracts.RequestPermission(),
  ) { granted -> pendingSave?.let { if (granted) saveToGallery(it, true) else showToast(R.string.error_gallery_permission) } }

  /** Field injection, as Hilt's generated base does it on attach: from the application's graph. */
  override fun onAttach(context: android.content.Context) {
    super.onAttach(context)
    // Each field is read from the application's component through get() and cast to its declared
    // type; a mismatched application or component fails here with a ClassCastException.
    val graph = (context.applicationContext as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as app.avatar.AppGraph2
    mediaTokenRenewer = graph.mediaTokenRenewer.get() as MediaTokenRenewer
    mediaUrlResolver = graph.mediaUrlResolver.get() as MediaUrlResolver
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
  ): View {
    _binding = FragmentMediaViewerBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val args = requireArguments()
    // The TypeToken carries the generic element type, so Gson builds LightboxItem objects rather
    // than maps.
    items = Gson().fromJson<List<LightboxItem>>(
      args.getString("items"),
      object : TypeToken<List<LightboxItem>>() {}.type,
    )
    token = args.getString("token").orEmpty()
    // Mirrors items for the Java page-change callback, which cannot read the private lateinit
    // field.
    lightboxItems = items

    binding.btnClose.setOnClickListener { findNavController().navigateUp() }
    binding.btnSave.setOnClickListener {
      // Save and share both act on the pager's current page; getOrNull does nothing when that
      // position has no item, as with an empty list.
      items.getOrNull(binding.pager.currentItem)?.let { saveToGallery(it, true) }
    }
    binding.btnShare.setOnClickListener {
      items.getOrNull(binding.pager.currentItem)?.let { saveToGallery(it, false) }
    }

    binding.pager.adapter = LightboxPagerAdapter(this)
    // Registered before PageChangeDispatcher, so on each selection all recorded videos pause first
    // and then the title and date are rebound.
    binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        videoViews.values.forEach { it.pause() }
        items.getOrNull(position)?.let { bindItemInfo(it) }
      }
    })
    // The selected page's video starts, and every other pauses.
    binding.pager.registerOnPageChangeCallback(PageChangeDispatcher(this))
    // A saved "page" takes precedence over the "start" argument, so recreation returns to the page
    // last viewed; a missing "start" reads as 0.
    val start0 = savedInstanceState?.getInt("page") ?: args.getInt("start")
    // Clamped to the last index, with that bound held at 0 or more: start 7 with 5 items opens
    // page 4, and any start with 0 items gives 0.
    binding.pager.setCurrentItem(start0.coerceAtMost((items.size - 1).coerceAtLeast(0)), false)
    items.getOrNull(start0)?.let { bindItemInfo(it) }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Written only while the view exists; otherwise nothing is stored and the next creation falls
    // back to "start".
    _binding?.let { outState.putInt("page", it.pager.currentItem) }
  }

  override fun onResume() {
    super.onResume()
    // Лайтбокс на чёрном фоне: красим хост навигации в чёрный и включаем светлые иконки системных баров.
    val act = requireActivity()
    act.findViewById<View>(com.peltato.console.R.id.navHostFragment)?.setBackgroundColor(0xFF000000.toInt())
    WindowInsetsControllerCompat(act.window, act.window.decorView).apply {
      isAppearanceLightStatusBars = false
      isAppearanceLightNavigationBars = false
    }
  }

  override fun onPause() {
    val act = requireActivity()
    // Возвращаем фон хоста и вид системных баров по теме приложения.
    act.findViewById<View>(com.peltato.console.R.id.navHostFragment)?.background = null
    // With a light theme the bars get dark icons again, matching the theme's bar colours.
    val lightStatus = resources.getBoolean(com.peltato.console.R.bool.is_light_theme)
    WindowInsetsControllerCompat(act.window, act.window.decorView).apply {
      isAppearanceLightStatusBars = lightStatus
      isAppearanceLightNavigationBars = lightStatus
    }
    // Pausing here keeps videos from playing on while the fragment is not in the foreground.
    videoViews.values.forEach { it.pause() }
    super.onPause()
  }

  /** Имя файла вверху и подпись даты под ним; нет имени файла — только дата. */
  fun bindItemInfo(item: LightboxItem) {
    val date = DateFormats.formatRelativeDate(item.tsMs, getString(R.string.yesterday))
    // A blank name counts as none, so "  " shows the date as the title and hides the subtitle.
    val name = item.filename?.takeIf { it.isNotBlank() }
    binding.apply {
      tvTitle.text = name ?: date
      tvSubtitle.visibility = if (name != null) View.VISIBLE else View.GONE
      tvSubtitle.text = date
    }
  }

  /** Запускает видео страницы [position] со встроенным MediaController. */
  fun playVideo(page: ItemMediaPageBinding, position: Int, url: String, startPositionMs: Int, canRetry: Boolean) {
    val videoView = page.videoView
    videoView.visibility = View.VISIBLE
    // Recorded before preparation so page changes and onPause can pause it even while it is still
    // loading.
    videoViews[position] = videoView
    val controller = MediaController(requireContext())
    controller.setAnchorView(videoView)
    videoView.setMediaController(controller)
    videoView.setVideoURI(Uri.parse(url))
    videoView.setOnPreparedListener {
      if (startPositionMs > 0) videoView.seekTo(startPositionMs)
      // Starts only if this page is still current when preparation ends; after a swipe away, or
      // once the view is gone, the video stays prepared but idle.
      if (_binding?.pager?.currentItem == position) videoView.start()
    }
    videoView.setOnErrorListener { _, _, _ ->
      videoViews.remove(position)
      if (canRetry) playVideo(page, position, url, 0, false)
      true
    }
    // In its place: a first error of a URL with a media token fetches the URL with a fresh token
    // and plays on at the same position; a second error only hides the spinner.
    videoView.setOnErrorListener(VideoErrorListener(this, url, !canRetry, page, position, videoView))
  }

  private suspend fun resolveMediaFile(item: LightboxItem): File? {
    val usedToken = token
    return try {
      withContext(Dispatchers.IO) { downloadToCache(item, usedToken) }
    } catch (e: ChatException) {
      // Сервер отверг токен медиа: обновляем его и повторяем загрузку один раз.
      val renewed = mediaTokenRenewer.renew(usedToken) ?: return null
      if (token == usedToken) token = renewed
      try { withContext(Dispatchers.IO) { downloadToCache(item, renewed) } } catch (e: IOException) { null }
    } catch (e: IOException) {
      // I/O and security failures become null, which saveToGallery reports with the default error
      // toast.
      null
    } catch (e: SecurityException) {
      null
    }
  }

  /** Скачивает вложение во временный .part-файл в кэше «shared» и переименовывает его по завершении. */
  private fun downloadToCache(item: LightboxItem, token: String): File {
    val cacheDir = File(requireContext().cacheDir, "shared").also { it.mkdirs() }
    // '/' becomes '_' so a filename cannot point into a subdirectory; with no usable name the
    // default is, for example, "media-42.mp4" for video 42 or "media-42.bin" for other kinds.
    val name = item.filename?.takeIf { it.isNotBlank() }?.replace('/', '_')
      ?: "media-${item.mediaId}.${when (item.kind) { MessageKind.IMAGE -> "jpg"; MessageKind.VIDEO -> "mp4"; else -> "bin" }}"
    val file = File(cacheDir, name)
    // The nanoTime suffix gives each download its own temporary file, so parallel downloads of one
    // name do not write into each other; the final name appears only after the rename.
    val temp = File(cacheDir, "$name.${System.nanoTime()}.part")
    // Connect and read each time out after 30 seconds.
    val conn = URL(InviteHelper.buildMediaUrl(item.mediaId, 4, token)).openConnection()
    conn.apply { connectTimeout = 30000; readTimeout = 30000 }
    try {
      // Reading responseCode sends the request; a 401 becomes ChatException so resolveMediaFile
      // can renew the token, while other error statuses surface as an IOException from
      // getInputStream.
      if ((conn as? HttpURLConnection)?.responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
        throw ChatException("media token refused")
      }
      conn.getInputStream().use { inputStream ->
        FileOutputStream(temp).use { out -> inputStream.copyTo(out) }
      }
      if (!temp.renameTo(file)) throw IOException("rename failed")
    } finally {
      // Runs on every path; after a successful rename the temporary path no longer exists, so this
      // only clears what a failed download left behind.
      temp.delete()
    }
    return file
  }

  /**
   * toGallery false means share, and items that are neither image nor video are always shared.
   * Below API 29 a gallery save first needs WRITE_EXTERNAL_STORAGE; without it the item waits for
   * the permission prompt and this call returns.
   */
  fun saveToGallery(item: LightboxItem, toGallery: Boolean) {
    val isMedia = item.kind == MessageKind.IMAGE || item.kind == MessageKind.VIDEO
    if (toGallery && isMedia && Build.VERSION.SDK_INT < 29 &&
      ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
      != PackageManager.PERMISSION_GRANTED
    ) {
      pendingSave = item
      permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
      return
    }
    binding.progressDownload.visibility = View.VISIBLE
    // The view lifecycle scope cancels the work when the view is destroyed, and the tail reads
    // _binding in case it is already gone.
    viewLifecycleOwner.lifecycleScope.launch {
      val file = resolveMediaFile(item)
      // Stays as the error message when the download gives no file.
      var message = R.string.error_gallery_save
      if (file != null) {
        if (!toGallery || !isMedia) {
          _binding?.progressDownload?.visibility = View.GONE
          val ctx = requireContext()
          val uri = FileProvider.getUriForFile(ctx, "${ctx.packageName}.fileprovider", file)
          val mime = when (item.kind) {
            MessageKind.IMAGE -> "image/*"
            MessageKind.VIDEO -> "video/*"
            else -> "*/*"
          }
          val send = Intent(Intent.ACTION_SEND)
            .setType(mime)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
          // The early return skips the shared tail, so sharing shows no toast; the spinner was
          // already hidden above.
          startActivity(Intent.createChooser(send, null))
          return@launch
        }
        try {
          // WebP пересжимаем в JPEG.
          val isWebp = file.extension.equals("webp", ignoreCase = true)
          withContext(Dispatchers.IO) {
            val isVideo = item.kind == MessageKind.VIDEO
            // Examples: "cat.webp" saves as "cat.jpg"; an unnamed video cached as media-42.mp4
            // saves as "video-media-42.mp4"; an unnamed image media-7.jpg saves as
            // "image-media-7.jpg".
            val fileName = item.filename?.takeIf { it.isNotBlank() }
              ?.let { if (isWebp) it.substringBeforeLast('.') + ".jpg" else it }
              ?: (if (isVideo) "video" else "image") + "-${file.nameWithoutExtension}." +
                (when { isVideo -> file.extension.ifEmpty { "mp4" }; isWebp -> "jpg"; else -> file.extension })
            // Video is always declared video/mp4, PNG keeps image/png, and every other image,
            // re-encoded WebP included, is image/jpeg.
            val mime = when {
              isVideo -> "video/mp4"
              isWebp -> "image/jpeg"
              file.extension.equals("png", ignoreCase = true) -> "image/png"
              else -> "image/jpeg"
            }
            val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
              else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val values = ContentValues().apply {
              put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
              put(MediaStore.MediaColumns.MIME_TYPE, mime)
              // Images and videos both go into Pictures. On API 29+ IS_PENDING=1 hides the entry
              // from other apps until the write finishes.
              if (Build.VERSION.SDK_INT >= 29) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                put(MediaStore.MediaColumns.IS_PENDING, 1)
              } else {
                val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val target = File(picturesDir, fileName)
                // The canonical path check rejects names such as "../x" that would resolve outside
                // Pictures.
                if (!target.canonicalPath.startsWith(picturesDir.canonicalPath + File.separator)) {
                  throw IOException("invalid file name")
                }
                put(MediaStore.MediaColumns.DATA, target.path)
              }
            }
            val contentUri = requireContext().contentResolver.insert(collection, values)
              ?: throw IOException("insert returned null")
            // WebP is decoded and re-encoded as JPEG at quality 95; other files are copied byte
            // for byte. With no output stream the new row is deleted before failing.
            requireContext().contentResolver.openOutputStream(contentUri)?.use { os ->
              if (isWebp) BitmapFactory.decodeFile(file.path)
                ?.compress(Bitmap.CompressFormat.JPEG, 95, os)
              else file.inputStream().use { it.copyTo(os) }
            }
              ?: run { requireContext().contentResolver.delete(contentUri, null, null); throw IOException("no output stream") }
            // Clearing IS_PENDING after the write makes the finished entry visible.
            if (Build.VERSION.SDK_INT >= 29) {
              requireContext().contentResolver.update(
                contentUri,
                ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) },
                null,
                null,
              )
            }
          }
          // Reached only when the whole I/O block completed without throwing.
          message = R.string.msg_saved_to_gallery
        } catch (e: IOException) {
          message = R.string.error_gallery_save
        } catch (e: SecurityException) {
          message = R.string.error_gallery_save
        }
      }
      _binding?.progressDownload?.visibility = View.GONE
      showToast(message)
    }
  }

  fun showToast(messageId: Int) =
    android.widget.Toast.makeText(requireContext(), messageId, android.widget.Toast.LENGTH_SHORT).show()

  override fun onDestroyView() {
    // Players are stopped and the map cleared before the binding is dropped, so no VideoView
    // outlives the view.
    videoViews.values.forEach { it.stopPlayback() }
    videoViews.clear()
    _binding = null
    super.onDestroyView()
  }
}
