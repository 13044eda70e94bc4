/*
 * Forwards download callbacks to one of two owning fragments. Each method switches on kind, casts
 * owner to the fragment that kind expects, and calls that fragment's adapter or status methods.
 * The progress calls in b, i and m pass fixed -1L and 0L, while j passes the real byte counts. In
 * i, j and l, records are looked up by the download's c value through findDownload, and a missing
 * record leaves the UI untouched. Methods a, c and f only null-check their arguments.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import com.appx.core.model.NewDownloadModel;

import java.io.File;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import logging.ErrorLogger;

import app.download.MultiTaskHandler;

/**
 * Download events; kind 0 serves PDF downloads in {@link SearchFragment},
 * any other kind video downloads in {@link SubjectSearchFragment}.
 */
public final class DownloadListener implements X3.f_2 {

    /**
     * Must be a SearchFragment when kind is 0 and a SubjectSearchFragment otherwise, because every
     * branch casts without checking. A mismatch throws ClassCastException on the first callback
     * that switches on kind.
     */
    public final PagerSource owner;
    public final int kind;

    public DownloadListener(PagerSource owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void a(Y3.e_2 download, List blocks, int count) {
        Intrinsics.checkNotNullParameter(download, "download");
    }

    @Override
    public final void b(X3.a_2 download) {
        // Pushes -1L downloaded and 0L total bytes to the owner's adapter, through the PDF or the
        // video progress method depending on kind.
        switch (kind) {
            case 0:
                ((SearchFragment) owner).downloadAdapter.updatePdfProgress(download, -1L, 0L);
                break;
            default:
                ErrorLogger.log();
                ((SubjectSearchFragment) owner).downloadAdapter.updateVideoProgress(download, -1L, 0L);
                break;
        }
    }

    @Override
    public final void c(X3.a_2 download) {
       Intrinsics.checkNotNullParameter(download, "download");
    }

    @Override
    public final void d(boolean flag, X3.a_2 download) {
        // The boolean flag is not consulted, and both kinds just refresh the owner's status for
        // this download.
        switch (kind) {
            case 0:
                ((SearchFragment) owner).updateDownloadStatus(download);
                break;
            default:
                ErrorLogger.log();
                ((SubjectSearchFragment) owner).updateDownloadStatus(download);
                break;
        }
    }

    @Override
    public final void e(X3.a_2 download) {
        // Same status refresh as d, with no lookup and no extra state.
        switch (kind) {
            case 0:
                ((SearchFragment) owner).updateDownloadStatus(download);
                break;
            default:
                ErrorLogger.log();
                ((SubjectSearchFragment) owner).updateDownloadStatus(download);
        }
    }

    @Override
    public final void f(Y3.e_2 download, g4.b_2 downloadBlock, int count) {
        Intrinsics.checkNotNullParameter(download, "download");
        Intrinsics.checkNotNullParameter(downloadBlock, "downloadBlock");
    }

    @Override
    public final void g(X3.a_2 download) {
        // Same status refresh as d and e.
        switch (kind) {
            case 0:
                ((SearchFragment) owner).updateDownloadStatus(download);
                break;
            default:
                ErrorLogger.log();
                ((SubjectSearchFragment) owner).updateDownloadStatus(download);
        }
    }

    @Override
    public final void h(X3.a_2 download) {
        // Same status refresh as d, e and g.
        switch (kind) {
            case 0:
                ((SearchFragment) owner).updateDownloadStatus(download);
                break;
            default:
                ErrorLogger.log();
                ((SubjectSearchFragment) owner).updateDownloadStatus(download);
        }
    }

    @Override
    public final void i(X3.a_2 download) {
        // The download is cast to Y3.e_2 so that its fields can be read, and nothing beyond
        // logging happens unless findDownload matches its c value.
        Y3.e_2 info;
        switch (kind) {
            case 0: {
                info = (Y3.e_2) download;
                ErrorLogger.log(info.a);
                SearchFragment fragment = (SearchFragment) owner;
                if (fragment.findDownload(info.c) != null) {
                    download.toString();
                    ErrorLogger.log();
                    // For kind 0 the progress push runs before the size check, so even a file that
                    // is then deleted updates the adapter first.
                    fragment.downloadAdapter.updatePdfProgress(download, -1L, 0L);
                    // Downloads smaller than 1 KB get a warning toast
                    if (info.h < 1024L) {
                        // Example: h of 800 shows the toast and deletes the download, while h of
                        // 1024 or more keeps it.
                        Context context = fragment.context;
                        Toast.makeText(context, context.getResources().getString(2132017588), Toast.LENGTH_SHORT).show();
                        fragment.deleteDownload(download);
                    }
                }
                break;
            }
            default: {
                info = (Y3.e_2) download;
                ErrorLogger.log(info.a);
                SubjectSearchFragment fragment = (SubjectSearchFragment) owner;
                NewDownloadModel model = fragment.findDownload(info.c);
                if (model != null) {
                    download.toString();
                    ErrorLogger.log();
                    // For the other kind, the small-file case returns early, so neither the unzip
                    // nor the progress update runs. For example, h = 512 ends here.
                    if (info.h < 1024L) {
                        Context context = fragment.context;
                        Toast.makeText(context, context.getResources().getString(2132017588), Toast.LENGTH_SHORT).show();
                        fragment.deleteDownload(download);
                        return;
                    }

                    // Zip archives are extracted into a folder named after the download id
                    if (model.getDownloadLink().contains(".zip")) {
                        // The source file is built from the path of what j2.h.q returns for d. The
                        // target folder is the saved file's parent plus the id, so saved path
                        // dir/video.mp4 with id 42 gives dir/42. A link containing ".zip" anywhere
                        // triggers extraction, and the progress update below runs whether or not
                        // an unzip starts.
                        new MultiTaskHandler(24).downloadAndUnzip(new File(j2.h.q(info.d).getPath()),
                                new File(new File(model.getSavedPath()).getParent() + "/" + model.getId()),
                                fragment.unzipListener, download, fragment.context);
                    }

                    fragment.downloadAdapter.updateVideoProgress(download, -1L, 0L);
                }
            }
        }

    }

    @Override
    public final void j(Y3.e_2 wrapper, long donwloadedBytesByte, long totalBytesByte) {
        // Byte counts pass through unchanged, but only when findDownload returns a record for the
        // key c. Kind picks the PDF or the video progress method.
        switch (kind) {
            case 0:
                String courseId = wrapper.c;
                Object responseCourse = ((SearchFragment) owner).findDownload(courseId);
                if (responseCourse != null) {
                    ((SearchFragment) owner).downloadAdapter.updatePdfProgress(wrapper, donwloadedBytesByte, totalBytesByte);
                }
                break;
            default:
                ErrorLogger.log();
                String key = wrapper.c;
                Object model = ((SubjectSearchFragment) owner).findDownload(key);
                if (model != null) {
                    ((SubjectSearchFragment) owner).downloadAdapter.updateVideoProgress(wrapper, donwloadedBytesByte, totalBytesByte);
                }
        }
    }

    @Override
    public final void k(X3.a_2 download, X3.c_2 error, Exception exception) {
        // Only download and error are null-checked, and then the owner refreshes the status, the
        // same as in d.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(download, "download");
                Intrinsics.checkNotNullParameter(error, "error");
                ((SearchFragment) owner).updateDownloadStatus(download);
                break;
            default:
                ErrorLogger.log();
                Intrinsics.checkNotNullParameter(download, "download");
                Intrinsics.checkNotNullParameter(error, "error");
                ((SubjectSearchFragment) owner).updateDownloadStatus(download);
        }

    }

    @Override
    public final void l(X3.a_2 wrapper) {
        // Keeps the adapter in step with the disk. If the file at path d still exists, the adapter
        // row is updated. Otherwise the owner's fetch.q receives a, and the entry keyed by c is
        // removed from PDF_DOWNLOAD_LIST or VIDEO_DOWNLOAD_LIST according to kind.
        switch (kind) {
            case 0:
                String courseId = ((Y3.e_2) wrapper).c;
                Object responseCourse = ((SearchFragment) owner).findDownload(courseId);
                if (responseCourse != null) {
                    wrapper.toString();
                    ErrorLogger.log();
                    // A file that no longer exists at d leads to removal from the saved list
                    // rather than an adapter update.
                    if ((new File(((Y3.e_2) wrapper).d)).exists()) {
                        ((SearchFragment) owner).downloadAdapter.updateDownload(wrapper);
                    } else {
                        ((SearchFragment) owner).fetch.q(((Y3.e_2) wrapper).a);
                        ((SearchFragment) owner).viewModel.deleteFileFromDownloadList(((Y3.e_2) wrapper).c, "PDF_DOWNLOAD_LIST");
                    }
                }
                break;
            default:
                ErrorLogger.log();
                String key = ((Y3.e_2) wrapper).c;
                Object model = ((SubjectSearchFragment) owner).findDownload(key);
                if (model != null) {
                    if ((new File(((Y3.e_2) wrapper).d)).exists()) {
                        ((SubjectSearchFragment) owner).downloadAdapter.updateDownload(wrapper);
                    } else {
                        ((SubjectSearchFragment) owner).fetch.q(((Y3.e_2) wrapper).a);
                        ((SubjectSearchFragment) owner).viewModel.deleteFileFromDownloadList(((Y3.e_2) wrapper).c, "VIDEO_DOWNLOAD_LIST");
                    }
                }
        }
    }

    @Override
    public final void m(X3.a_2 download) {
        // Same fixed -1L and 0L progress push as b, to the PDF or video method by kind.
        switch (kind) {
            case 0:
                ((SearchFragment) owner).downloadAdapter.updatePdfProgress(download, -1L, 0L);
                break;
            default:
                ErrorLogger.log();
                ((SubjectSearchFragment) owner).downloadAdapter.updateVideoProgress(download, -1L, 0L);
        }
    }
}
