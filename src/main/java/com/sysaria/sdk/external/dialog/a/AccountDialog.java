package com.sysaria.sdk.external.dialog.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The account dialog: account and password fields, an error line, and the buttons 登录 and 注册.
 */
class AccountDialog {
    private final AccountPresenter presenter;
    private final AlertDialog dialog;
    private final TextView error;

    /**
     * Builds and shows the dialog at once. It cannot be cancelled, so back and outside taps do
     * nothing and only dismiss() closes it.
     */
    AccountDialog(final AccountPresenter presenter, final Activity activity) {
        this.presenter = presenter;
        final EditText account = new EditText(activity);
        account.setHint("账号");
        final EditText password = new EditText(activity);
        password.setHint("密码");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        error = new TextView(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(account);
        layout.addView(password);
        layout.addView(error);
        dialog = new AlertDialog.Builder(activity).setTitle("账号登录").setView(layout).setCancelable(false)
                .setPositiveButton("登录", null).setNegativeButton("注册", null).show();
        // Set after show() so that a tap keeps the dialog open until the server answers.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                v -> presenter.login(account.getText().toString(), password.getText().toString()));
        // Also set after show(), so 注册 leaves the dialog open. Both fields are read at tap time.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(
                v -> presenter.register(activity, account.getText().toString(), password.getText().toString()));
    }

    boolean isShowing() {
        return dialog.isShowing();
    }

    void dismiss() {
        dialog.dismiss();
    }

    /**
     * Shows the server's error message.
     */
    void showError(String message) {
        // The line keeps this text until the next error replaces it.
        error.setText(message);
    }

    /**
     * Logs in the account that the server has just registered.
     */
    void onRegistered(String account, String password, String loginAccount) {
        // Logs in with loginAccount from the server's answer, not with the typed account.
        presenter.login(loginAccount, password);
    }
}
