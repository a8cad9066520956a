/*
 * A phone-number input page keeps a loading flag, with helpers to clear it and show a short toast,
 * and nested helpers put the page back after a request. NetworkTimeoutWatcher waits one second,
 * then on the main thread it disposes a request that is still open, sets the action button to
 * NORMAL, clears loading and shows a network-unavailable toast. The Action classes do the same
 * button-and-loading reset for Rx callbacks, one only while a shared flag is set. The two
 * Consumers drop errors. Every button lookup goes through the fragment's view, so the button step
 * is skipped when there is no view.
 */
package com.ss.android.ugc.aweme.account.white.phone.modifyphone

import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.account.white.ui.AccountButtonState
import android.widget.Toast
import androidx.fragment.app.Fragment
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class ModifyMobileInputPhoneFragment : Fragment() {
    /** Whether the page shows its loading state (a request is out). */
    var loading = false

    /**
     * Clears only the flag; each reset path below also sets the action button back to NORMAL
     * itself.
     */
    fun resetLoading() {
        loading = false
    }

    fun showErrorToast(message: String) {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // may only be called while attached.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * 网络超时检测器
     *
     * 请求发出后启动超时检测，1秒后如果请求还在进行中则认为超时
     */
    private class NetworkTimeoutWatcher(private val fragment: ModifyMobileInputPhoneFragment) {

        /**
         * Must be called from a coroutine: it suspends 1000 ms on the caller's dispatcher, then
         * moves to the main thread because it touches views and shows a toast. A null request, or
         * one already disposed, leaves the page untouched.
         */
        suspend fun timeoutCheck(request: Disposable?) {
            delay(1000)
            withContext(Dispatchers.Main) {
                if (request != null && !request.isDisposed) {
                    // Disposing first stops the request's own callbacks from firing after this
                    // timeout handling has reset the page.
                    request.dispose()
                    // 停止加载动画
                    fragment.resetLoading()
                    // 重置按钮状态
                    fragment.view?.findViewById<AccountActionButton>(R.id.action)?.apply {
                        setState(AccountButtonState.NORMAL)
                    }
                    // 提示网络不可用
                    fragment.showErrorToast(fragment.getString(R.string.network_unavailable))
                }
            }
        }

        /**
         * 仅在标记为真时重置按钮状态和加载动画
         */
        private class ConditionalResetAction(
            private val shouldReset: Ref.BooleanRef,
            private val fragment: ModifyMobileInputPhoneFragment
        ) : Action {
            override fun run() {
                // The flag is a shared BooleanRef, so code holding the same ref can change it
                // after this Action is built, and run() reads the value at call time; false makes
                // run() a no-op.
                if (shouldReset.element) {
                    // 重置按钮状态
                    fragment.view?.findViewById<AccountActionButton>(R.id.action)?.apply {
                        setState(AccountButtonState.NORMAL)
                    }
                    // 停止加载动画
                    fragment.resetLoading()
                }
            }
        }

        /**
         * 静默忽略错误
         */
        private object SilentErrorConsumer : Consumer<Throwable> {
            /**
             * Drops the error with no UI change, so loading stays set unless another callback
             * clears it.
             */
            override fun accept(t: Throwable) {
            }
        }
    }

    /**
     * 错误忽略消费者
     */
    private object ErrorIgnoringConsumer : Consumer<Throwable> {
        /**
         * Accepts a null Throwable as well; nothing is reset or shown.
         */
        override fun accept(t: Throwable?) {
            // Ignored.
        }
    }

    /**
     * 重置按钮的 Action
     * 
     * 重置按钮状态和加载动画
     */
    private class ResetButtonAction(private val fragment: ModifyMobileInputPhoneFragment) : Action {
        /**
         * Unconditional form of ConditionalResetAction; with no view the button step is skipped,
         * but loading is still cleared.
         */
        override fun run() {
            // 重置按钮状态
            fragment.view?.findViewById<AccountActionButton>(R.id.action)?.apply {
                setState(AccountButtonState.NORMAL)
            }
            // 停止加载动画
            fragment.resetLoading()
        }
    }

}
