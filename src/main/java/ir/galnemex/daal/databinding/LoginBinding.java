/*
 * Abstract binding for the login screen. It holds the seven views that a subclass finds in the
 * layout and passes to the constructor, and the LoginViewModel that the subclass's setViewModel
 * stores for its bind pass. localFieldCount is passed to ViewDataBinding and sets how many
 * observables the subclass can register.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import ir.galnemex.daal.screens.login.LoginViewModel;

public abstract class LoginBinding extends ViewDataBinding {
    public final EditText phoneInput;
    public final EditText passwordInput;
    public final ImageButton clearButton;
    public final ImageButton togglePasswordButton;
    public final ImageView logoImage;
    public final TextView errorText;
    public final TextView hintText;

    /**
     * Set through setViewModel. Subclasses read it each time they rebind the views.
     */
    protected LoginViewModel viewModel;

    protected LoginBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditText phoneInput
        , EditText passwordInput
        , ImageButton clearButton
        , ImageButton togglePasswordButton
        , ImageView logoImage
        , TextView errorText
        , TextView hintText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.phoneInput = phoneInput;
        this.passwordInput = passwordInput;
        this.clearButton = clearButton;
        this.togglePasswordButton = togglePasswordButton;
        this.logoImage = logoImage;
        this.errorText = errorText;
        this.hintText = hintText;
    }
    public abstract void setViewModel(LoginViewModel viewModel);
}
