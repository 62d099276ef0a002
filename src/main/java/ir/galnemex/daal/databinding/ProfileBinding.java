/*
 * Abstract binding for the profile layout. It keeps final references to the header, the avatar,
 * the save, back and logout buttons, the edit image, the content layout, and the full name,
 * username and email inputs, along with a ProfileViewModel field. Concrete subclasses implement
 * setViewModel and pass the views to the constructor.
 */
package ir.galnemex.daal.databinding;

public abstract class ProfileBinding extends android.databinding.ViewDataBinding {
	
	public abstract void setViewModel(ir.galnemex.daal.screens.profile.ProfileViewModel viewModel);
	
	/**
	 * Parameters are assigned in declaration order, so a subclass must pass views in exactly this
	 * sequence. localFieldCount goes straight to ViewDataBinding.
	 */
	protected ProfileBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
		, android.widget.TextView _FIELD_0
		, android.widget.ImageView _FIELD_AVATAR
		, android.widget.Button _FIELD_2
		, android.widget.ImageButton _FIELD_3
		, android.widget.ImageButton _FIELD_4
		, android.widget.ImageView _FIELD_EDIT_IMAGE
		, android.widget.LinearLayout _FIELD_6
		, android.support.design.widget.TextInputEditText _FIELD_7
		, android.support.design.widget.TextInputEditText _FIELD_8
		, android.support.design.widget.TextInputEditText _FIELD_EMAIL
		) {
		super(bindingComponent, root, localFieldCount);
		this.headerText = _FIELD_0;
		this.avatarImage = _FIELD_AVATAR;
		this.saveButton = _FIELD_2;
		this.backButton = _FIELD_3;
		this.logoutButton = _FIELD_4;
		this.editImage = _FIELD_EDIT_IMAGE;
		this.contentLayout = _FIELD_6;
		this.fullNameInput = _FIELD_7;
		this.usernameInput = _FIELD_8;
		this.emailInput = _FIELD_EMAIL;
	}
	/**
	 * Null until a subclass assigns it.
	 */
	protected ir.galnemex.daal.screens.profile.ProfileViewModel profileViewModel;
	// views
	public final android.widget.TextView headerText;
	public final android.widget.ImageView avatarImage;
	public final android.widget.Button saveButton;
	public final android.widget.ImageButton backButton;
	public final android.widget.ImageButton logoutButton;
	public final android.widget.ImageView editImage;
	public final android.widget.LinearLayout contentLayout;
	public final android.support.design.widget.TextInputEditText fullNameInput;
	public final android.support.design.widget.TextInputEditText usernameInput;
	public final android.support.design.widget.TextInputEditText emailInput;
}
