/*
 * Shows a post as HTML in a WebView, with a progress view until the markup arrives. onCreate
 * injects dependencies. onCreateView reads the navigation arguments, sets the action bar title,
 * takes the activity-scoped view model and passes it the post id, then inflates the binding.
 * onActivityCreated subscribes to the view model's post and html. A post that arrives is handed
 * back to displayPost, which publishes HTML to html, and the html observer then swaps the progress
 * view for the loaded page.
 */
package com.dalvano.android.ui.web

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dalvano.android.binding.FragmentWebviewTemplateBinding
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.Post
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.viewmodel.ViewModelFactory

class WebviewTemplateFragment : Fragment(), LogTagged {

    /**
     * Set by the injection call in onCreate, which runs before onCreateView reads
     * viewModelFactory.
     */
    lateinit var appContext: Context
    lateinit var viewModelFactory: ViewModelFactory<WebviewTemplateViewModel>

    private lateinit var viewModel: WebviewTemplateViewModel

    private var _binding: FragmentWebviewTemplateBinding? = null
    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    /**
     * Null posts are ignored; the fragment does not build HTML itself but lets the view model
     * render the post into html.
     */
    private val postObserver = Observer<Post?> { post ->
        post?.let {
            viewModel.displayPost(post)
        }
    }

    /**
     * The page is loaded with no base URL and no history URL, as UTF-8 HTML.
     */
    private val htmlObserver = Observer<String?> { html ->
        html?.let {
            binding.apply {
                webviewTemplateFragmentProgress.visibility = View.GONE
                webviewTemplateFragmentWebview.visibility = View.VISIBLE
                webviewTemplateFragmentWebview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws, so nothing may touch binding once the view is
        // gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The initial state stays until the first non-null html.
            webviewTemplateFragmentProgress.visibility = View.VISIBLE
            webviewTemplateFragmentWebview.visibility = View.GONE
            webviewTemplateFragmentWebview.settings.javaScriptEnabled = true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.apply {
            // Both observers are bound to the view lifecycle, and viewModel must already be set by
            // onCreateView.
            post.observe(viewLifecycleOwner, postObserver)
            html.observe(viewLifecycleOwner, htmlObserver)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectFragment {
            it.injectWebviewTemplateFragment(this@WebviewTemplateFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val args = WebviewTemplateFragmentArgs.fromBundle(requireArguments())

        (activity as AppCompatActivity).also { appCompatActivity ->
            appCompatActivity.supportActionBar?.let { supportActionBar ->
                supportActionBar.title = args.title
            }
        }
        // Scoped to the activity, so fragments of the same activity share one instance. "-1" means
        // no post id, and then setPostId is skipped.
        ViewModelProvider(activity as AppCompatActivity, viewModelFactory)
            .get(WebviewTemplateViewModel::class.java).let { viewModel ->
                if (args.postId != "-1") {
                    viewModel.setPostId(args.postId)
                }
                this.viewModel = viewModel
            }

        _binding = FragmentWebviewTemplateBinding.inflate(inflater, container, false)
        return binding.rootView
    }

}
