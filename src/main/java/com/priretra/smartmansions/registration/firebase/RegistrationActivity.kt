/*
 * Signs a user in with Firebase Auth through Google, Facebook, email and password, or an anonymous
 * guest account, and returns to the caller once that is done. Each button click goes through
 * onClick. The Google result comes back in onActivityResult. Facebook uses a second LoginButton
 * whose result also passes through onActivityResult to callbackManager and then to the registered
 * callback. Both turn their token into a credential for signInWithCredential. Every successful
 * path ends in showTickMark, which finishes the activity 2000 ms later. finishActivity sets
 * RESULT_OK only when auth holds a current user. The shared auth field is set in onCreate, before
 * any click can arrive.
 */
package com.priretra.smartmansions.registration.firebase

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager

import cdflynn.android.library.checkview.CheckView

import com.zalnenor.smartmansions.android.registration.firebase.R
import com.priretra.smartmansions.registration.firebase.utils.SpanTokenHelper
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.GoogleAuthProvider

/**
 * Listens for the four sign-in button clicks and for pager page changes, so the dot indicator
 * follows the visible background image.
 */
class RegistrationActivity : BaseActivity(), View.OnClickListener, ViewPager.OnPageChangeListener {

    private lateinit var tosText: TextView
    private lateinit var googleSignInButton: ImageButton
    private lateinit var facebookSignInButton: ImageButton
    private lateinit var emailSignInButton: TextView
    private lateinit var customLoginEditText: EditText
    private lateinit var customPasswordEditText: EditText
    private lateinit var signInGuestButton: TextView
    private lateinit var registrationBackgroundImagePager: ViewPager
    /**
     * Sets both the number of pager pages and the number of indicator dots.
     */
    private lateinit var backgroundImages: IntArray

    /**
     * Every sign-in path reads this, and finishActivity reads it to choose the result code.
     */
    private lateinit var auth: FirebaseAuth
    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * This is the Facebook SDK button. The visible facebookSignInButton forwards its click here,
     * so the login flow and callback registration live on this one object.
     */
    private lateinit var buttonFacebookLogin: LoginButton
    /**
     * Gets the activity results that do not carry RC_SIGN_IN, and passes them to the Facebook
     * callback registered in initiateFirebaseRegistration.
     */
    private lateinit var callbackManager: CallbackManager
    private lateinit var layoutDot: LinearLayout
    private lateinit var successCheckLayout: RelativeLayout
    private lateinit var successCheck: CheckView

    // Runnable is posted with a delay of 2 seconds, during this time tick mark is displayed
    private val runnable = Runnable { finishActivity() }


    companion object {
        private const val LOG_TAG = "RegistrationActivity"
        /**
         * Request code used only to tell the Google result apart from all other results in
         * onActivityResult.
         */
        private const val RC_SIGN_IN = 9001
        /**
         * 1000 * 2 = 2000 ms, the time the check mark stays on screen before the activity closes.
         */
        private const val DELAY_TWO_SECONDS: Long = 1000 * 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)
        setProgressBar(R.id.progressBar)

        googleSignInButton = findViewById(R.id.googleSignInButton)
        googleSignInButton.setOnClickListener(this)

        facebookSignInButton = findViewById(R.id.facebookSignInButton)
        buttonFacebookLogin = findViewById(R.id.buttonFacebookLogin)
        facebookSignInButton.setOnClickListener(this)

        emailSignInButton = findViewById(R.id.emailSignInButton)
        customLoginEditText = findViewById(R.id.custom_login_edit_text)
        customPasswordEditText = findViewById(R.id.custom_password_edit_text)
        emailSignInButton.setOnClickListener(this)

        signInGuestButton = findViewById(R.id.signInGuestButton)
        signInGuestButton.setOnClickListener(this)

        registrationBackgroundImagePager = findViewById(R.id.registrationBackgroundImagePager)
        layoutDot = findViewById(R.id.layout_dot)
        tosText = findViewById(R.id.tosText)
        successCheckLayout = findViewById(R.id.successCheckLayout)
        successCheck = findViewById(R.id.successCheck)

        // A single drawable, so the pager has one page and the indicator shows one selected dot.
        backgroundImages = intArrayOf(R.drawable.registration_back_image_one)

        registrationBackgroundImagePager.addOnPageChangeListener(this)
        // The listener is registered first and the dots are drawn for page 0 before the adapter is
        // set. Later page selections then redraw them through onPageSelected.
        updateBackgroundPagerDot(0)
        registrationBackgroundImagePager.adapter = BackgroundImagePagerAdapter(this, backgroundImages)
        makePrivacyPolicyClickable()
        initiateFirebaseRegistration()
    }

    /**
     * Rebuilds every dot on each call instead of recolouring the old ones. For example, with three
     * images and pagePosition 1, dots 0 and 2 get the unselected colour and dot 1 gets the
     * selected colour.
     */
    private fun updateBackgroundPagerDot(pagePosition: Int) {
        layoutDot.removeAllViews()
        for (i in backgroundImages.indices) {
            val textView = TextView(this)
            textView.text = Html.fromHtml("&#9673;")// HTML entity for a circle dot
            textView.textSize = 35f
            val color = when (i == pagePosition) {
                true -> {
                    R.color.registration_background_image_pager_selected
                }
                false -> {
                    R.color.registration_background_image_pager_unselected
                }
            }
            textView.setTextColor(ResourcesCompat.getColor(resources, color, null))
            layoutDot.addView(textView)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Do Nothing
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Do Nothing
    }

    /**
     * The only page callback that does anything; it keeps the dots in step with the current page.
     */
    override fun onPageSelected(position: Int) {
        updateBackgroundPagerDot(position)
    }


    /**
     * Must run before any sign-in click is handled, because it sets auth, googleSignInClient and
     * callbackManager. requestIdToken with the web client id makes the Google account carry the
     * idToken that firebaseAuthWithGoogle turns into a credential.
     */
    private fun initiateFirebaseRegistration() {

        // initialise FirebaseAuth
        auth = FirebaseAuth.getInstance()

        // Configure Google Sign In
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken( resources.getString(R.string.default_web_client_id))
                .requestEmail()
                .build()

        googleSignInClient = GoogleSignIn.getClient(this, gso)

        //FaceBook Login Initialisation
        callbackManager = CallbackManager.Factory.create()

        buttonFacebookLogin.setReadPermissions("email", "public_profile")
        // WEB_ONLY makes the SDK log in through a web dialog rather than the native Facebook app.
        buttonFacebookLogin.loginBehavior = LoginBehavior.WEB_ONLY
        // These callbacks fire only after onActivityResult passes the result to callbackManager.
        // Cancel and error just log: no progress bar has been shown yet, because showProgressBar
        // is first called in handleFacebookAccessToken.
        buttonFacebookLogin.registerCallback(callbackManager, object: FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                Log.d(LOG_TAG, "facebook:onSuccess:$loginResult")
                handleFacebookAccessToken(loginResult.accessToken)
            }

            override fun onCancel() {
                Log.d(LOG_TAG, "facebook:onCancel")
            }

            override fun onError(error: FacebookException) {
                Log.d(LOG_TAG, "facebook:onError", error)
            }
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.googleSignInButton -> signInWithGoogle()
            R.id.signInGuestButton -> signInAsGuest()
            R.id.facebookSignInButton -> signInWithFacebook()
            R.id.emailSignInButton -> {
                // Only the email path hides the keyboard, because it is the only one typed into.
                hideKeyboard(view)
                signInWithEmail()
            }
        }
    }

    /**
     * The result comes back in onActivityResult under RC_SIGN_IN.
     */
    private fun signInWithGoogle() {
        val signInIntent: Intent = googleSignInClient.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * Sends the click to the SDK button, so the visible button takes the Facebook flow set up in
     * initiateFirebaseRegistration.
     */
    private fun signInWithFacebook() {
        buttonFacebookLogin.performClick()
    }

    /**
     * Checks the input locally and stops with a field error before any network call. An empty
     * email fails at the isEmpty check in isValidEmail. The password is only checked for being
     * non-empty, so Firebase applies its own password rules and a rejection ends in the failure
     * toast.
     */
    private fun signInWithEmail() {
        Log.d(LOG_TAG, "signIn with email")
        val emailId = customLoginEditText.text.toString()
        if(!isValidEmail(emailId)){
            customLoginEditText.error = "Enter correct email address"
            return
        }
        val password = customPasswordEditText.text.toString()
        if (TextUtils.isEmpty(password)) {
            customPasswordEditText.error = "Enter password"
            return
        }
        showProgressBar()
        createFirebaseAccountForEmail(emailId, password)
    }

    /**
     * Tries to register first. When it succeeds, Firebase also signs the new user in, so the later
     * finishActivity returns RESULT_OK. An email that is already registered raises
     * FirebaseAuthUserCollisionException and goes on to fetchSignInMethod with the same password.
     */
    private fun createFirebaseAccountForEmail(email: String, password: String) {
        auth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        // Account created, show the success tick mark
                        Log.d(LOG_TAG, "createUserWithEmail:success")
                        showTickMark()
                    } else {
                        // If the account already exists, look up how it signs in
                        Log.w(LOG_TAG, "createUserWithEmail:failure", task.exception)
                        if(task.exception is FirebaseAuthUserCollisionException) {
                            Log.w(LOG_TAG, "createUserWithEmail:failure user already exist")
                            fetchSignInMethod(email, password)
                        } else {
                            // Any other failure, such as a weak password, is shown and can be retried
                            showFailureToast()
                            hideProgressBar()
                        }
                    }
                }
    }

    /**
     * Decides whether an existing email can be signed in with a password. Methods ["password"] go
     * to signInWithEmail. ["google.com"], an empty list or a failed lookup show the toast and
     * close the activity. With no user signed in, the caller then gets RESULT_CANCELED.
     */
    private fun fetchSignInMethod(email: String, password: String) {
        showProgressBar()
        auth.fetchSignInMethodsForEmail(email)
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        // Only password accounts can be signed in here
                        if(task.result != null && task.result!!.signInMethods != null &&
                                task.result!!.signInMethods!!.isEmpty()){
                            Log.d(LOG_TAG, "fetchSignInMethodsForEmail return with empty signInMethods, show failure")
                            showFailureToast()
                            finishActivity()
                        }else {
                            if (task.result != null && task.result!!.signInMethods != null) {
                                // The password sign-in is taken whenever it is one of the methods
                                val signInMethods = task.result!!.signInMethods!!
                                // The comparison ignores case, so "PASSWORD" would also match.
                                if (signInMethods.any { "password".equals(it, true) }) {
                                    Log.d(LOG_TAG, "fetchSignInMethodsForEmail with signInMethods $signInMethods")
                                    signInWithEmail(email, password)
                                } else {
                                    Log.d(LOG_TAG, "fetchSignInMethodsForEmail with signInMethods $signInMethods, show failure")
                                    showFailureToast()
                                    finishActivity()
                                }
                            }
                        }
                    } else {
                        // If the lookup fails, display a message to the user.
                        Log.e(LOG_TAG, "fetchSignInMethod:failure")
                        showFailureToast()
                        finishActivity()
                    }
                    // Runs after every branch, including the one that has just started
                    // signInWithEmail.
                    hideProgressBar()
                }
    }

    /**
     * Overload for an account that already exists. Unlike a failed registration, a failed sign-in
     * here closes the activity instead of leaving the form open for another try.
     */
    private fun signInWithEmail(email: String, password: String) {
        showProgressBar()
        auth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        // Sign in success, update UI with the signed-in user's information
                        Log.d(LOG_TAG, "signInWithEmail:success")
                        showTickMark()
                    } else {
                        // If sign in fails, display a message to the user.
                        Log.w(LOG_TAG, "signInWithEmail:failure", task.exception)
                        showFailureToast()
                        hideProgressBar()
                        finishActivity()
                    }
                }
    }

    /**
     * Results are routed by request code: RC_SIGN_IN belongs to Google, and any other code is
     * passed to the Facebook SDK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful, authenticate with Firebase
                val account: GoogleSignInAccount = task.getResult(ApiException::class.java)!!
                firebaseAuthWithGoogle(account)
            } catch (e: ApiException) {
                // Google Sign In failed
                Log.w(LOG_TAG, "Google sign in failed", e)
                showFailureToast()
            }
        } else {
            // Pass the activity result back to the Facebook SDK
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Builds a Google credential from the idToken requested in initiateFirebaseRegistration. The
     * access token argument is null.
     */
    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        Log.d(LOG_TAG, "firebaseAuthWithGoogle:" + acct.id!!)
        showProgressBar()
        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
        signInWithCredential(credential)
    }

    /**
     * Turns the Facebook access token string into a Firebase credential and reuses the shared
     * credential sign-in.
     */
    private fun handleFacebookAccessToken(token: AccessToken) {
        Log.d(LOG_TAG, "handleFacebookAccessToken:$token")
        showProgressBar()
        val credential = FacebookAuthProvider.getCredential(token.token)
        signInWithCredential(credential)
    }


    /**
     * Shared by the Google and Facebook paths. On failure it hides the progress bar and stays on
     * screen, so the user can choose another method.
     */
    private fun signInWithCredential(credential: AuthCredential) {
        auth.signInWithCredential(credential)
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        // Sign in success, update UI with the signed-in user's information
                        Log.d(LOG_TAG, "signInWithCredential:success")
                        showTickMark()
                    } else {
                        // If sign in fails, display a message to the user.
                        Log.w(LOG_TAG, "signInWithCredential:failure", task.exception)
                        showFailureToast()
                        hideProgressBar()
                    }
                }
    }

    /**
     * Creates an anonymous Firebase user. On success auth.currentUser is non-null, so the guest
     * path also returns RESULT_OK.
     */
    private fun signInAsGuest() {
        showProgressBar()
        auth.signInAnonymously().addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                // Sign in success, update UI with the signed-in user's information
                Log.d(LOG_TAG, "signInAsAnonymous:success")
                showTickMark()
            } else {
                // If sign in fails, display a message to the user.
                Log.w(LOG_TAG, "signInAsAnonymous:failure", task.exception)
                showFailureToast()
                hideProgressBar()
            }
        }
    }

    /**
     * Passes the terms string, the "##" marker and both spans to SpanTokenHelper.
     * LinkMovementMethod is what lets a tap on a ClickableSpan inside the TextView reach its
     * onClick.
     */
    private fun makePrivacyPolicyClickable() {
        val values = resources.getString(R.string.sign_in_terms_text)
        val stylishText = SpanTokenHelper().setSpanBetweenTokens(values, "##",
                createUnderlineSpan(), createClickableSpan())
        tosText.text = stylishText
        tosText.movementMethod = LinkMovementMethod.getInstance()
        tosText.visibility = View.VISIBLE
    }

    private fun createUnderlineSpan(): UnderlineSpan {
        return UnderlineSpan()
    }

    private fun createClickableSpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                launchPrivacyPolicyWeb()
            }

            /**
             * Turns underlining on after the default link drawing state from super is applied.
             */
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText  = true
                ds.linkColor = Color.RED
            }
        }
    }

    /**
     * Opens the privacy policy URL from resources with ACTION_VIEW, leaving the choice of app to
     * the system.
     */
    fun launchPrivacyPolicyWeb() {
        val url = resources.getString(R.string.privacy_policy_web_url)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * TextUtils.isEmpty runs first, so null or empty input returns false without reaching the
     * pattern matcher.
     */
    private fun isValidEmail(emailId: String?): Boolean {
        return !TextUtils.isEmpty(emailId) && Patterns.EMAIL_ADDRESS.matcher(emailId).matches()
    }

    /**
     * Every successful sign-in ends here. It hides the progress bar, shows the overlay and
     * animates the check mark. The no-argument Handler posts to the looper of the calling thread,
     * so finishActivity runs 2000 ms later.
     */
    private fun showTickMark(){
       hideProgressBar()
        successCheckLayout.visibility = View.VISIBLE
        successCheck.check()
        Handler().postDelayed(runnable, DELAY_TWO_SECONDS)
    }

    /**
     * Shows only the short toast. Callers decide whether to hide the progress bar or finish.
     */
    private fun showFailureToast() {
        Toast.makeText(this, resources.getString(R.string.sign_in_failure_toast_message), Toast.LENGTH_SHORT).show()
    }

    // Only a signed-in user is a successful result for the caller
    private fun finishActivity() {
        // Called both after a successful sign-in and after a failed email lookup, so the result
        // reflects the auth state at the moment of closing.
        this.setResult(if (auth.currentUser != null) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        this.finish()
    }
}
