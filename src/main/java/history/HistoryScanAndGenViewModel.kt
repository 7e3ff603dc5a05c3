package history

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.velnonor.barcode_scanner.data.room_db.HistoryDatabase
import coroutines.SuspendCallback
import data.qrfile.QrFile
import data.qrfile.QrFileDao
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The history lists (newest first) and writes, through the repository (the kind-1 QrFileDao). */
@Suppress("UNCHECKED_CAST")
class HistoryScanAndGenViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = QrFileDao(HistoryDatabase.Companion.getInstance(application).historyDao())
    val scannedFiles = repository.getTypeZeroFiles() as LiveData<List<QrFile>>
    val generatedFiles = repository.getTypeOneFiles() as LiveData<List<QrFile>>

    fun insert(file: QrFile) = write { repository.insert(file, it) }

    fun update(file: QrFile) = write { repository.update(file, it) }

    fun delete(file: QrFile) = write { repository.delete(file, it) }

    fun saveHistoryItem(viewModel: HistoryScanAndGenViewModel, file: QrFile) = viewModel.update(file)

    private fun write(call: (SuspendCallback) -> Any?) {
        viewModelScope.launch {
            suspendCoroutineUninterceptedOrReturn<Any?> { call(SuspendCallback(it.intercepted())) }
        }
    }
}
