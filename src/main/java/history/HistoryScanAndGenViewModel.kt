/*
 * Exposes the scanned and generated history lists as LiveData and runs inserts, updates and
 * deletes on viewModelScope, so callers never wait on the database.
 */
package history

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.velnonor.barcode_scanner.data.room_db.HistoryDatabase
import data.qrfile.QrFile
import data.qrfile.QrFileDao
import kotlinx.coroutines.launch

/** The history lists (newest first) and writes, through the repository (the kind-1 QrFileDao). */
@Suppress("UNCHECKED_CAST")
class HistoryScanAndGenViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The database's history DAO is wrapped in QrFileDao, which serves as the repository. Both
     * lists are built once here and shared by every observer.
     */
    private val repository = QrFileDao(HistoryDatabase.Companion.getInstance(application).historyDao())
    val scannedFiles = repository.getTypeZeroFiles() as LiveData<List<QrFile>>
    val generatedFiles = repository.getTypeOneFiles() as LiveData<List<QrFile>>

    fun insert(file: QrFile) = write { repository.insert(file) }

    fun update(file: QrFile) = write { repository.update(file) }

    fun delete(file: QrFile) = write { repository.delete(file) }

    /**
     * Updates through the view model passed in, not through this instance.
     */
    fun saveHistoryItem(viewModel: HistoryScanAndGenViewModel, file: QrFile) = viewModel.update(file)

    /**
     * Launched on viewModelScope, so a write still pending when the view model is cleared is
     * cancelled.
     */
    private fun write(call: suspend () -> Any?) {
        viewModelScope.launch { call() }
    }
}
