// Lynx template of the search results' video card: the video of the card's aweme_id, played in the list.
export default { page: "video_card", text: "Video" };
